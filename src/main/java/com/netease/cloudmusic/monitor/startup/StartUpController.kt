/*
 * Connects the cold-start log chain to the app's activity lifecycle and exposes it through a
 * static singleton that init must create. Each created activity is reported as a page to the
 * checker; when the checker invalidates, the callback tells the chain and unregisters from
 * activity events. Most operations are queued on a background thread named coldBoot and run only
 * if the checker is still valid at that moment, while getLog, getExtras and the markChain methods
 * call the chain directly on the caller's thread.
 */
package com.netease.cloudmusic.monitor.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import com.netease.cloudmusic.utils.AppUtils
import unnamed.Action
import unnamed.ErrorMessageException
import unnamed.ExtensibleRequest
import unnamed.LogConfig2
import unnamed.PageSource
import unnamed.StartUpLogger
import unnamed.StartupPageTracker
import unnamed.UnitSingleton
import unnamed.ValueProvider

/**
 * 启动监控控制器
 * 用于和冷启动逻辑结合
 */
class StartUpController(val chain : ExtensibleRequest, private val checker: StartupPageTracker, private val application : Application?) : Application.ActivityLifecycleCallbacks, IStartUpV2 {

    /**
     * Once init has run, this holds the instance that getInstance returns.
     */
    companion object {

        /**
         * Set by init, or by getInstance's fallback; null until one of them runs.
         */
        var controller : StartUpController? = null

        /**
         * init 必须要先调用
         */
        @JvmStatic
        fun getInstance() : IStartUp {
            // Without init, debug builds throw; other builds get a controller whose checker is
            // already stopped, so every posted action is dropped.
            if (controller == null) {
                if (AppUtils.isAppDebug()) {
                    throw ErrorMessageException("Please init StartUpController first in MainProcess!!")
                }
                val checker = DefaultChainChecker(2, "", 30000L)
                // Stopping before the controller exists means the flag is already set when the
                // callback is attached, so onInvalid never fires for this instance.
                checker.stop()
                val chain = StartupLogChain(checker)
                chain.chainConfig = createColdBootConfig()
                controller = StartUpController(chain, checker, null)
            }
            return controller!!
        }

        /**
         * init StartUpController 用于监控启动
         * @param config StartUpController 配置
         */
        @JvmStatic
        @JvmOverloads
        fun init(config : Config, application: Application, realStartTime : Long = 0L) : IStartUp {
            StartUpLogger.debug("StartUpController -- init: name = ${config.pageName}, count = ${config.maxCount}")
            val checker = DefaultChainChecker(config.maxCount, config.pageName, config.maxTime)
            val chain = StartupLogChain(checker, realStartTime)
            chain.chainConfig = createColdBootConfig()
            chain.foregroundOnly = config.onlyReportMainProcess
            controller = StartUpController(chain, checker, application)
            // Registration is what feeds onActivityCreated, and thus pages, into the checker.
            application.registerActivityLifecycleCallbacks(controller)
            return getInstance()
        }

        private fun createColdBootConfig() : LogConfig2 {
            return LogConfig2(type = "coldBoot", sampleName = "PerfMonitor.ColdBoot", dataSource = "coldBootDataSource", dataType = "coldBootDataType", dataBody = "coldBootData")
        }

    }

    /**
     * On invalidation the chain is told, and this instance stops receiving activity
     * events. When application is null, no callbacks were registered, so only the chain is told.
     */
    val callback = object : DefaultChainChecker.ChainStatus.InvalidCallback {
        override fun onInvalid() {
            StartUpLogger.debug("StartUpController -- onInvalid")
            chain.onInvalid()
            application?.apply {
                unregisterActivityLifecycleCallbacks(this@StartUpController)
            }
        }
    }

    /**
     * Runs after the callback property is initialised, as it follows it in declaration order; this
     * hookup is how invalidation reaches the chain and ends activity tracking.
     */
    init {
        checker.onMonitorEvent(callback)
    }

    /**
     * 添加模块
     * @param name 模块名字
     */
    override fun addModule(name: String) {
        // Like every postAction call, this runs later on the coldBoot thread, in posting order,
        // and is skipped once the chain is invalid.
        postAction { chain.addModule(name) }
    }

    override fun addModule(name: String, time: Long) {
        postAction { chain.addModule(name, time) }
    }

    override fun addContinuousModule(name: String, time: Long) {
        postAction { chain.addContinuousModule(name, time) }
    }

    /**
     * 结束模块
     * @param name 模块名字
     */
    override fun endModule(name: String) {
        postAction { chain.endModule(name) }
    }

    override fun endModule(name: String, time: Long?) {
        postAction { chain.endModule(name, time) }
    }

    /**
     * 添加一个stage
     * @param  name 阶段名字， type 分类
     */
    override fun addStage(name: String, type: String) {
        postAction { chain.addStage(name, type) }
    }

    override fun addStage(name: String, type: String, time: Long) {
        postAction { chain.addStage(name, type, time) }
    }

    override fun addStage(name: String, type: PageSource) {
        postAction { chain.addStage(name, type) }
    }

    /**
     * 结束一个stage
     */
    override fun endStage() {
        postAction { chain.endStage() }
    }

    override fun endStage(time: Long?) {
        postAction { chain.endStage(time) }
    }

    /**
     * 添加一个页面
     * name 页面名称
     */
    override fun addPage(name: String) {
        // Pages also go through the queue, so a page added after invalidation is never counted.
        postAction { checker.addPage(name) }
    }


    override fun cleanModule() {
        postAction { chain.cleanModule() }
    }

    override fun removeAllStages() {
        postAction { chain.removeAllStages() }
    }

    override fun removeStage(name: String, type: String) {
        postAction { chain.removeStage(name, type) }
    }

    override fun finish() {
        postAction {
            StartUpLogger.debug("StartUpController -- finish: available = ${checker.isValid}")
            chain.finish()
        }
    }

    override fun finishUnexpected(action: ValueProvider<UnitSingleton>?) {
        postAction { chain.finishUnexpected(action) }
    }

    override fun finishWithAction(action: ValueProvider<UnitSingleton>?) {
        postAction {
            StartUpLogger.debug("StartUpController -- finish: available = ${checker.isValid}")
            chain.finishWithAction(action)
        }
    }

    /**
     * Not queued: the log is read immediately, even if queued actions have not run yet.
     */
    override fun getLog(): String {
        return chain.getLog()
    }

    override fun putExtra(key: String, value: String) {
        postAction { chain.putExtra(key, value) }
    }

    override fun getExtras(): Map<String, String> {
        return chain.getExtras()
    }

    /**
     * Not queued or checked for validity, unlike most mutators here.
     */
    override fun markChainDataSource(dataSource: String) {
        chain.markChainDataSource(dataSource)
    }

    override fun markChainDataType(dataType: String) {
        chain.markChainDataType(dataType)
    }

    override fun insertSimpleClosedModule(name: String, skipIfHasExisted: Boolean) {
        // Zero duration and time: the module starts and ends at the moment the queued action runs.
        insertSimpleClosedModule(name, skipIfHasExisted, 0, 0)
    }

    override fun insertSimpleClosedModule(name: String, skipIfHasExisted: Boolean, duration: Long, timeMills: Long) {
        postAction {
            // With skipIfHasExisted true, an existing module of that name makes this a no-op.
            if (!skipIfHasExisted || !chain.hasModule(name)) {
                // Non-positive timeMills means now on the handler thread; e.g. timeMills 1000 and
                // duration 200 give a module from 1000 to 1200.
                val realTime = timeMills.takeIf { to -> to > 0 } ?: System.currentTimeMillis()
                chain.addModule(Module(duration, name, -1, realTime, realTime + duration, "module", chain.getDuration()))
            }
        }
    }

    override fun addSimpleClosedStage(name: String, type: String, duration: Long, timeMills: Long) {
        postAction {
            // Same time rule as for modules, but the stage is set without any existence check.
            val realTime = timeMills.takeIf { to -> to > 0 } ?: System.currentTimeMillis()
            chain.setStage(Stage(duration, name, -1, realTime, realTime + duration, type = type))
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        StartUpLogger.debug("onActivityCreated -- activity : " + activity.componentName.className)
        // The activity's full class name is the page name matched against the checker's main page.
        addPage(activity.componentName.className)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun setInvalid(info : String) {
        StartUpLogger.warn("StartUpController -- setInvalid: info = $info")
        // Stopping is queued, so actions posted earlier still run before the chain is invalidated.
        postAction { checker.stop() }
    }

    @Throws(CloneNotSupportedException::class)
    override fun cloneStartUp() : IStartUpV2 {
        // The clone gets a fresh, valid checker with fixed limits (two pages, empty main page,
        // 30000 ms) and is not registered for activity events, so it sees pages only through
        // addPage.
        val checker = DefaultChainChecker(2, "", 30000L)
        val chain = chain.clone() as ExtensibleRequest
        chain.onEvent(checker)
        return StartUpController(chain, checker, application)
    }

    private object ColdBootHandlerFactory : (() -> Handler) {

        /**
         * Creates and starts a new HandlerThread on each call and returns a Handler on its looper.
         */
        override fun invoke(): Handler {
            return HandlerThread("coldBoot").apply {
                start()
            }.run { Handler(looper) }
        }

    }

    /**
     * Per instance and lazy, so each controller, clones included, starts its own coldBoot thread
     * on its first posted action.
     */
    private val handler by lazy(ColdBootHandlerFactory)

    private fun postAction(action : Action<Unit>) {
        handler.post(object : Runnable {
            override fun run() {
                // Validity is checked when the action runs, not when it is posted, so work queued
                // before invalidation is dropped too.
                if (checker.isValid)
                    action()
            }
        })
    }

}
