/*
 * Activity base that writes view start and end logs to the statistic service on resume and pause,
 * and keeps lifecycle flags for subclasses. On create it binds a BI view observer under the final
 * log name, and registers the page with the data-report proxy when it has an object id. Each view
 * log is a flat key/value array: id, type and, on end, elapsed seconds, then client IPs, then
 * subclass append params.
 */
package com.netease.cloudmusic.common.framework2.base

import android.os.Bundle
import com.netease.cloudmusic.bilog.BIViewLogObserver
import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy
import unnamed.BILogEvent
import unnamed.EnhancedImpressHelper
import com.netease.cloudmusic.core.statistic.IStatistic
import unnamed.ImpressSettings
import unnamed.PagingUtils
import unnamed.ServiceFacade
import unnamed.StringHolder
import unnamed.ViewParamsProvider

/**
 * 监听了进入/退出状态的Activity基类
 * 尽量继承这个类
 */
abstract class CommonActivity : NewActivityBase(), ImpressSettings, ViewParamsProvider {
    protected val biViewLogObserver by lazy { BIViewLogObserver() }

    /**
     * Set in onDestroy before the super call; isFinishing also returns true once it is set.
     */
    protected var isActivityDestoryed = false

    /**
     * True between onStop and the next onStart; it is set before the super call in both.
     */
    @JvmField
    protected var isActivityStopped = false

    /**
     * True from the state save until the next onResume clears it.
     */
    @JvmField
    protected var isActivityOnSaveInstanceState = false

    /**
     * 这个值来自[.logViewStart]中的[System.nanoTime]，用于Activity退出时计算Activity存在的时长
     */
    protected var activityStartTime: Long = 0

    /**
     * 获取自定义日志名称，返回为null时使用[.getLogName]作为日志名称
     *
     * @return 日志名称
     */
    protected open fun getCustomLogName(): String? {
        return null
    }

    /**
     * 该Activity的自定义日志名称 [.getCustomLogName] 若customLogName为null，[.getLogName]
     *
     * @return 返回日志的最终名称
     */
    open val finalLogName: String
        get() {
            val customLogName = getCustomLogName()
            // A non-null custom name always wins over logName.
            return customLogName ?: logName
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback lets subclasses adjust each BI event; by default it sets the event's pairs
        // to activityAppendLogs.
        biViewLogObserver.bindPage(this, finalLogName) { bi, visible -> onExtraViewLog(bi, visible) }
        val objectId = getObjectId()
        if (objectId != null) {
            // Pages without an object id are not registered.
            DataReportOperatorProxy.getInstance().putString(this, objectId).putValue(this, this)
        }
    }

    override fun onDestroy() {
        isActivityDestoryed = true
        super.onDestroy()
    }

    /**
     * 页面附加额外参数
     *
     * @return 附加参数列表
     */
    protected open val activityAppendLogs: Array<Any?>?
        get() = null

    override fun getPageForLog(): String = finalLogName

    /**
     * Also true once onDestroy has begun, even if the platform flag is not yet set.
     */
    override fun isFinishing(): Boolean = super.isFinishing() || isActivityDestoryed

    override fun onPause() {
        super.onPause()
        // Each pause writes an end log whose duration is measured from the start time set by the
        // last resume.
        logViewEnd()
    }

    override fun onResume() {
        super.onResume()
        logViewStart()
        isActivityOnSaveInstanceState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isActivityOnSaveInstanceState = true
    }

    override fun onStart() {
        isActivityStopped = false
        super.onStart()
    }

    override fun onStop() {
        isActivityStopped = true
        super.onStop()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        if (enableEnhancedImpress()) {
            // Attached to the content root after the layout is inflated, so the helper sees the
            // page's views.
            EnhancedImpressHelper().attach(findViewById(android.R.id.content))
        }
    }

    /**
     * 打印页面离开日志
     */
    protected open fun logViewEnd() {
        // If the service is missing or of another type, nothing is logged.
        val statistic = ServiceFacade.getServiceByName("statistic") as? IStatistic
        if (statistic != null) {
            statistic.log("view", *activityEndLogs)
        }
    }

    /**
     * 打印进入页面日志
     */
    protected open fun logViewStart() {
        // Read by the end log, which turns the span into whole seconds.
        activityStartTime = System.nanoTime()
        val statistic = ServiceFacade.getServiceByName("statistic") as? IStatistic
        if (statistic != null) {
            statistic.log("view", *activityStartLogs)
        }
        StringHolder.value = javaClass.simpleName
    }

    /**
     * 这里是处理客户端IP这部分逻辑，永远不要重写
     */
    private fun appendClientIP(raw: Array<Any?>): Array<Any?> {
        var array = raw
        val logger = BILogEvent.logger
        if (logger == null) {
            return array
        }
        val extraParams = logger.extraParams
        // Each IP is appended as a key/value pair only when it is non-empty.
        val ipv4 = extraParams["v4clientip"] as String?
        val ipv6 = extraParams["v6clientip"] as String?
        if (!ipv4.isNullOrEmpty()) {
            array = arrayOf<Any?>(*array, "v4clientip", ipv4)
        }
        if (!ipv6.isNullOrEmpty()) {
            array = arrayOf<Any?>(*array, "v6clientip", ipv6)
        }
        return array
    }

    /**
     * 这里是新add的参数融合到逻辑，永远不要重写
     */
    private fun mergeLog(raw: Array<Any?>): Array<Any?> {
        var array = raw
        val activityAppendLogs = activityAppendLogs
        if (!activityAppendLogs.isNullOrEmpty()) {
            array = array.plus(elements = activityAppendLogs)
        }
        return array
    }

    /**
     * 该Activity的默认日志名称，即类的简单名称
     *
     * @return 默认日志名称
     */
    protected open val logName: String get() = javaClass.simpleName

    protected open fun getDataReportParams(): MutableMap<String, Any?> { return mutableMapOf() }
    open fun getObjectId(): String? { return PagingUtils.getObjectId(this) }
    /**
     * Example: a start at 1,000,000,000 ns and an end at 3,500,000,000 ns give 2,500,000,000 /
     * 1,000,000,000 = 2 whole seconds.
     */
    private val activityEndLogs: Array<Any?>
        get() = mergeLog(appendClientIP(arrayOf("id", finalLogName, "type", "end",
                "time", (System.nanoTime() - activityStartTime) / 1000000000)))
    override fun getViewDynamicParams(): Map<String, Any?> = getDataReportParams()
    private val activityStartLogs: Array<Any?>
        get() = mergeLog(appendClientIP(arrayOf("id", finalLogName, "type", "start")))

    /**
     * 默认采用旧的日志，如果需要全面采用曝光作为日志，子类请重写。
     *
     * @return 是否启用新的曝光代替老的view日志
     */
    override fun enableEnhancedImpress(): Boolean { return false }

    override fun isAutoActionOpen() = false

    protected open fun onExtraViewLog(bi: BILogEvent, visible: Boolean) {
        // Replaces the event's pairs with the same append params used in the view logs, which may
        // be null.
        bi.pairs = activityAppendLogs
    }
}
