/*
 * Prepares the web resource cache during startup. Outside the main process it first calls
 * deleteWebViewLocksForApp. It then initialises WebResAgent with a "webCache" directory under the
 * app cache and starts WebCacheStarter. Finally it registers a Preloadable that forwards to
 * WebResAgent.preload. A failure in the first step is caught, so the cache setup after it still
 * runs.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.webcache.res.WebResAgent
import com.netease.cloudmusic.core.webview.deleteWebViewLocksForApp
import com.netease.cloudmusic.utils.NeteaseCrashHandlerUtils
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.Preloadable
import unnamed.ServiceFacade
import unnamed.TabType
import unnamed.WebCacheStarter
import unnamed.WebResConfig
import java.io.File

internal class WebCacheInit : InitTask() {
    override val name = "WebCacheInit"
    override fun excludedProcessTypes(): List<Int?>? = listOf(
        5,
        17,
        18,
    )

    override fun init() {
        //WebView多进程问题兼容
        try {
            if (!ApplicationWrapper.getInstance().isMainProcess()) {
                deleteWebViewLocksForApp()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NeteaseCrashHandlerUtils.handleException(Exception(" setDataDirectorySuffix()异常:${e.stackTraceToString()}"))
        }
        val startupManager = StartupManager
        // The path is the app cache directory plus "webCache", e.g. <cacheDir>/webCache.
        val cache =
            startupManager.application.cacheDir.absolutePath + File.separator + "webCache"
        val webResConfig =
            WebResConfig(cache, "heatup")
        // The third argument repeats the main-process check used above, so WebResAgent knows which
        // kind of process it is in.
        WebResAgent.init(
            startupManager.application,
            webResConfig,
            ApplicationWrapper.getInstance().isMainProcess(),
            true
        )
        WebCacheStarter.start()
        // The main page asks for this preload a few seconds after it opens.
        ServiceFacade.registerServiceProvider(Preloadable::class.java) { object : Preloadable { override fun preload() = WebResAgent.preload() } }
    }

    override val isAsyncThread: Boolean get() = true

    override fun processType(): TabType = TabType.ALL

}
