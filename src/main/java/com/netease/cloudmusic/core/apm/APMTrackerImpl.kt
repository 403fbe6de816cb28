/*
 * Serves as the app's single APM entry point: init registers the object as an activity lifecycle
 * listener and as the IAPMTracker service, then picks a config. The config comes from the caller,
 * or else from the "app_apm_ab_config" experiment; with neither, startup stops there. The
 * percentage rates are then turned into fractions and each enabled tracker is started. Page and
 * app PV reports run on one background handler thread and pass through log, which merges common
 * params and the extra map before logImpl hands the JSON to IStatistic. Lifecycle events are
 * forwarded to every registered callback set.
 */
package com.netease.cloudmusic.core.apm

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.kwai.koom.javaoom.monitor.OOMMonitor
import com.netease.cloudmusic.abtest2.IABTestManager
import com.netease.cloudmusic.core.apm.base.ApmTracker
import com.netease.cloudmusic.core.apm.fps.FPSDispatcher
import com.netease.cloudmusic.core.apm.memory.MemoryTracker
import com.netease.cloudmusic.core.apm.model.ApmCommonParams
import com.netease.cloudmusic.core.apm.model.ApmConfig
import com.netease.cloudmusic.core.apm.oom.BaseViewModel
import com.netease.cloudmusic.core.apm.oom.ThreadLeakMonitor
import com.netease.cloudmusic.core.apm.page.PageTimeTracker
import com.netease.cloudmusic.core.apm.picture.BigPictureTracker
import com.netease.cloudmusic.core.apm.picture.ImageMonitorTracker
import com.netease.cloudmusic.core.iapm.IAPMTracker
import com.netease.cloudmusic.core.iapm.memory.ILowMemoryCallbacks
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.launch

import unnamed.ApmHelper
import unnamed.FrameRateConfig
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.PerformanceMonitorHelper
import unnamed.ProcessNameResolver
import unnamed.ReportFacade
import unnamed.ServiceFacade

/**
 * Being an object, all monitoring state below is process-wide and is shared by every caller of
 * IAPMTracker.
 */
object APMTrackerImpl : IAPMTracker, Application.ActivityLifecycleCallbacks {
    private var mApplication: Application? = null
    /**
     * Set only when initMemory actually ran, so startCollectMemory stays a no-op when the storage
     * check or needFixHardware skipped memory setup.
     */
    private var mIsEnableMemory: Boolean = false
    private val mActivityLifecycleCallbacks = HashSet<Application.ActivityLifecycleCallbacks>()
    private var mApmConfig: ApmConfig? = null
    private const val APM_THREAD = "Apm_Thread"
    private var mApmDataHandler = ApmCommonParams()
    private val mILowMemoryCallbacks = HashSet<ILowMemoryCallbacks>()
    /**
     * Merged into every logged event after the common params, so an extra with the same key as a
     * common param replaces it.
     */
    private val mExtraDataMap = ConcurrentHashMap<String, Any>()
    /**
     * Holds a fraction, not a percent, once init has run: a userAbRate of 5 becomes 0.05.
     */
    var mUserSampleRate = 0.01
    var mPvRate = 0.01
    /**
     * The thread starts on first access, and all posted work (PV reports, postAction) then runs
     * one task at a time on its looper.
     */
    val mHandler: Handler by lazy {
        HandlerThread(APM_THREAD).apply {
            start()
        }.run {
            Handler(looper)
        }
    }
    /**
     * Stays null until init builds it, in which case reportPv sends an empty monitorEnable string.
     */
    private var mJsonAdapter: JsonAdapter<ArrayList<String>>? = null
    //自定义按需采样的oid
    var mOidWhiteList: JSONObject = JSONObject()
    var mIgnoreSoList: String = ""

    /**
     * Throws if read before init has set a config, including when init returned early for lack of
     * one.
     */
    val apmConfig
        get() = mApmConfig!!

    val application
        get() = mApplication!!

    fun init(application: Application) {
        init(application, null)
    }

    fun init(application: Application, config: ApmConfig?) {
        init(application, config, false)
    }

    /**
     * Lifecycle and service registration happen before the config check, so callbacks are still
     * forwarded when monitoring never starts. Any exception is printed, logged and reported as
     * "apm_init_failure", and it is rethrown only in debug builds.
     */
    fun init(application: Application, config: ApmConfig?, needFixHardware: Boolean) {
        runCatching {
            application.registerActivityLifecycleCallbacks(this)
            mApplication = application
            // 初始化帮助类
            ApmHelper.application = application
            ServiceFacade.registerService(IAPMTracker::class.java, this)
            mJsonAdapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build().adapter(Types.newParameterizedType(List::class.java, String::class.java))
            ApmHelper.logDebug("APM init ： ${ProcessNameResolver.getProcessName()}")
            if (null != config) {
                mApmConfig = config
            } else if (ServiceFacade.getService(IABTestManager::class.java).checkBelongGroupT("app_apm_ab_config")) {
                val abTestConfig =
                    ServiceFacade.getService(IABTestManager::class.java).checkExperiment(
                        "app_apm_ab_config"
                    )
                // apm_config 是策略配置
                val configValue = abTestConfig.clientConfig["apm_config"]?.toString()
                ApmHelper.logDebug("APM config ： $configValue")
                // A missing or empty value, or a parse that yields null, falls back to default
                // ApmConfig values.
                mApmConfig = if (configValue.isNullOrEmpty()) {
                    ApmConfig()
                } else {
                    JSON.parseObject(configValue, ApmConfig::class.java) ?: ApmConfig()
                }
                /**
                 * 调整用户实验采样率
                 */
                ServiceFacade.getService(IABTestManager::class.java).getBucketInfoByGroupName(
                    "app_apm_ab_config",
                    abTestConfig.abtestgroup
                )?.let {
                    // Replaces the configured user rate with the bucket share as a percent: a
                    // bucket value of 0.2 gives 20, which the conversion below turns back into
                    // 0.2.
                    mApmConfig!!.userAbRate = (it.toDouble() * 100).toInt()
                }

                val oidList = abTestConfig.clientConfig["apm_oid_white_list"]?.toString()
                oidList?.also {
                    // The white list keeps its empty default unless the experiment supplies the
                    // key.
                    mOidWhiteList = JSON.parseObject(it)
                }

                val ignoreSoList = abTestConfig.clientConfig["apm_ignore_so_list"]?.toString()
                mIgnoreSoList = ignoreSoList ?: ""

            } else {
                // 未命中实验且无配置时不启动监控
                return@runCatching
            }
            // Both rates are stored as percents in the config, so 1 becomes 0.01.
            mUserSampleRate = mApmConfig!!.userAbRate * 0.01
            mPvRate = mApmConfig!!.pvRate * 0.01
            // The callback handed to ApmTracker only posts work, so page PV reporting never runs
            // on the thread that triggers it.
            ApmTracker.init(application) {
                mHandler.post {
                    reportPagePv()
                }
            }
            if (ProcessNameResolver.isMainProcess()) {
                // App PV is reported only from the main process, 10 seconds after init.
                mHandler.postDelayed({
                    reportAppPv()
                }, 10 * 1000)
            }

            mApmDataHandler.initCommonParams()
            if (mApmConfig!!.monitorFPSEnable) {
                // On devices needing the hardware workaround, jank monitoring replaces FPS and
                // jank-rate monitoring by changing the shared config, yet FPSDispatcher is still
                // started.
                if (needFixHardware) {
                    mApmConfig!!.monitorJankEnable=true
                    mApmConfig!!.monitorFPSEnable=false
                    mApmConfig!!.monitorJankRateEnable = false
                }
                FPSDispatcher.startTrack()
                FrameRateConfig.setFrameBudget(mApmConfig!!.jankDuration)
            }
            if (mApmConfig!!.pageTimeEnable) {
                if (!needFixHardware)
                    PageTimeTracker.startTrack()
            }
            if (mApmConfig!!.memoryEnable) {
                // Memory tracking is skipped entirely on such devices. When free storage is below
                // spaceLimit, it starts only if isSpaceEnoughOpen is set; otherwise it always
                // starts.
                if (!needFixHardware) {
                    val available = NeteaseMusicUtils.getAvailableStorage()
                    if (available < mApmConfig!!.spaceLimit) {
                        if (mApmConfig!!.isSpaceEnoughOpen) {
                            mIsEnableMemory = true
                            initMemory()
                        }
                    } else {
                        mIsEnableMemory = true
                        initMemory()
                    }
                }
            }
            // Performance monitoring starts on the IO dispatcher, apart from the config-gated
            // trackers.
            GlobalCoroutineScope.launch(IoDispatcher.dispatcher().immediate) {
                PerformanceMonitorHelper.start(application)
            }
            if (mApmConfig!!.leakEnable) {
                // BaseViewModel receives the config before the OOM monitor loop starts.
                BaseViewModel.init(mApmConfig!!)
                OOMMonitor.startLoop(true, false, 25000)
            }
            if (mApmConfig!!.threadLeakEnable) {
                ThreadLeakMonitor.start(mApmConfig!!)
            }

            if (mApmConfig!!.monitorBigPictureEnable) {
                if (needFixHardware) {
                    // Big-picture load tracing is forced on for such devices before tracking
                    // starts.
                    mApmConfig!!.bigPictureLoadTraceEnable=true
                }
                BigPictureTracker.startTrack()
            }

            if (mApmConfig!!.monitorImageEnable) {
                ImageMonitorTracker.startTrack()
            }

        }.onFailure {
            it.printStackTrace()
            ApmHelper.logDebug("APM init：onFailure $it")
            ReportFacade.logActive(
                "apm_init_failure", 1.0, "warn",
                "exception", it.toString()
            )
            if (AppUtils.isAppDebug()) {
                throw it
            }
        }
    }

    private fun reportPv(type: String) {
        if (null != mApmConfig) {
            // Nothing is reported before a config exists. The recorded sampleRate is the product
            // of both fractions, for example 0.01 × 0.01 = 0.0001.
            if (ApmHelper.shouldSample(mApmConfig!!.pvRate)) {
                val data = HashMap<String, Any>()
                data["type"] = type
                data["category"] = "Perf"
                data["page"] =
                    ApmHelper.prefs.getString("apm_current_activity", "") ?: ""
                data["sampleRate"] = mUserSampleRate * mPvRate
                data["monitorEnable"] = mJsonAdapter?.toJson(ApmHelper.metricTypes) ?: ""
                log("TAG", data)
            }
        }
    }

    /**
     * Flattens the merged map into JSON, writes it to the debug log, and sends it to IStatistic
     * only when that service is available. The JSON is then returned to the caller.
     */
    private fun logImpl(name: String, data: Map<String, Any?>): Any {
        val metricJson = JSONObject()
        ApmHelper.fillJson(metricJson, data, null)

        val statistic = ServiceFacade.getService(IStatistic::class.java)
        ApmHelper.logDebug(metricJson)
        statistic?.logMonitor(metricJson)

        return metricJson

    }

    fun addActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks?) {
        // A null argument throws here. Because the set is a HashSet, adding the same callback
        // twice keeps a single entry.
        mActivityLifecycleCallbacks.add(callbacks!!)
    }

    override fun putExtra(key: String, value: String) {
        mExtraDataMap[key] = value
    }

    override fun addABTestData(abTestData: String) {
        mExtraDataMap["abTestData"] = abTestData
    }

    override fun log(name: String, data: Map<String, Any>) {
        // Common params go in first and the extra map second, which decides which value wins on a
        // key clash.
        val paramsData = mApmDataHandler.appendParams(data)
        paramsData.putAll(mExtraDataMap)
        logImpl(name, paramsData)
    }

    override fun startCollectMemory() {
        if (!mIsEnableMemory) {
            return
        }
        MemoryTracker.startCollecting()
    }

    fun initMemory() {
        MemoryTracker.init()
    }

    override fun registerLowMemoryListener(listener: ILowMemoryCallbacks) {
        mILowMemoryCallbacks.add(listener)
    }

    override fun unRegisterLowMemoryListener(listener: ILowMemoryCallbacks) {
        mILowMemoryCallbacks.remove(listener)
    }

    //Application内存池不足回调
    fun notifyLowMemory(level: Int) {
        // Listeners are called on the caller's thread, in the HashSet's iteration order.
        mILowMemoryCallbacks.forEach {
            it.onLowMemory(level)
        }
    }

    /**
     * Runs the action later on the APM handler thread, behind any PV report already queued there.
     */
    fun postAction(action: () -> Unit) {
        mHandler.post {
            action()
        }
    }

    /**
     * Each lifecycle method forwards the event unchanged to every callback added through
     * addActivityLifecycleCallbacks.
     */
    override fun onActivityPaused(activity: Activity) {
        mActivityLifecycleCallbacks.forEach {
            it.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        mActivityLifecycleCallbacks.forEach {
            it.onActivityResumed(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        mActivityLifecycleCallbacks.forEach {
            it.onActivityStarted(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        mActivityLifecycleCallbacks.forEach {
            it.onActivityDestroyed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        mActivityLifecycleCallbacks.forEach {
            it.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        mActivityLifecycleCallbacks.forEach {
            it.onActivityStopped(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mActivityLifecycleCallbacks.forEach {
            it.onActivityCreated(activity, savedInstanceState)
        }
    }

    /**
     * Leak reports are handed straight to BaseViewModel, whatever the leakEnable setting.
     */
    override fun reportDebugLeak(leakObject: String, stackTrace: String, tags: String) {
        BaseViewModel.reportMemoryLeak(
            leakObject,
            stackTrace,
            tags
        )
    }

    /**
     * The type string is the only difference between page and app PV events.
     */
    fun reportPagePv() {
        reportPv("pagePv")
    }

    fun reportAppPv() {
        reportPv("appPv")
    }

}
