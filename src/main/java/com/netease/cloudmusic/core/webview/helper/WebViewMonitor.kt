/*
 * Follows one WebView page through start, DOM ready, load, error and exit, recording stages in a
 * PageLoadStat bit flag and reporting through IStatistic. The init block registers a
 * LoadEventBridge as "MonitorBridge"; the script from injectMonitorScript calls it, which calls
 * back onDomContentLoaded and onPageLoad, and these run on the main thread. The host's onPageStart
 * closes out the previous record before starting a new one, and onUserExit sends the final report.
 * Stage changes also go to the status listener and, in real-time mode, to an immediate log.
 */
package com.netease.cloudmusic.core.webview.helper

import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.core.webcache.res.WebResAgent
import unnamed.DataSource6
import unnamed.MainThread2
import unnamed.PageLoadStat
import unnamed.ServiceFacade
import unnamed.StateListener2
import unnamed.StatusCallback

class WebViewMonitor(webView: WebView, channel: String, channelId: String, isFastLoad: Boolean, scene: String) {

    private val webView: WebView
    private var listener: StateListener2? = null
    private var statusListener: StatusCallback? = null
    private var resPrefixes: List<String>? = null
    private var extraData: Map<String, String> = emptyMap()

    private var timingRecord: DataSource6? = null

    /**
     * Flag bits seen here: 0x2 failed, 0x4 DOM ready, 0x8 loaded; exactly 1 is treated as started
     * with no later stage.
     */
    private var metrics: PageLoadStat
    private var realTime: Boolean = false

    /**
     * On exit the record is logged at once with an empty timing string; otherwise a copy goes to
     * the asynchronous callback, so the startPage that follows in onPageStart works on a separate
     * object.
     */
    private fun reportPerformance(isPageExit: Boolean) {
        if (isPageExit) {
            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                "WebviewMonitor",
                *(metrics.buildNavArriveLog(
                    "performance",
                    ""
                ) ?: return)
            )
        } else {
            val data = metrics.copy()
            webView.evaluateJavascript(
                "if(window && window.performance && window.performance.timing) {window.performance.timing.toJSON()}",
                PerformanceCallback(data)
            )
        }
    }

    /**
     * Logs only in real-time mode; a null record skips the log.
     */
    private fun reportRealTime(isExit: Boolean) {
        if (realTime) {
            ServiceFacade.getService(IStatistic::class.java)
                .logDevBI(
                    "WebviewMonitorRealTime",
                    *(metrics.buildNavArriveLog("isDestroy", isExit) ?: return)
                )
        }
    }

    fun onDomContentLoaded() {
        // Arrives from the JavaScript interface off the main thread, so off-main calls are posted
        // to the WebView.
        val callback = Runnable {
            metrics.flag = metrics.flag or 0x4
            metrics.markDomReady()
            timingRecord?.setDomReadyTime(System.currentTimeMillis())
            listener?.onHide()
            notifyStatusListener()
            reportRealTime(false)
        }
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            callback.run()
        } else {
            webView.post(callback)
        }
    }

    fun onLoadError(errorCode: Int, description: String?) {
        metrics.flag = metrics.flag or 0x02
        // For example ERROR_CONNECT gives netUnavailable and any other code loadErr; failure is
        // only recorded and pushed to the listener, not logged.
        metrics.failType = if (errorCode == WebViewClient.ERROR_CONNECT) "netUnavailable" else "loadErr"
        metrics.failDetail = description ?: ""
        notifyStatusListener()
    }

    fun onPageLoad() {
        // The callback runs on the main thread, so the nested onDomContentLoaded runs at once:
        // from flag 1 the flag goes to 0x5, then 0xD, and the real-time log fires twice.
        val callback = Runnable {
            // the DOM-ready stage is recorded first if its event never arrived
            if ((metrics.flag and 0x4) == 0) {
                onDomContentLoaded()
            }
            metrics.flag = metrics.flag or 0x8
            metrics.markOnLoad()
            timingRecord?.setLoadTime(System.currentTimeMillis())
            listener?.onShow()
            notifyStatusListener()
            reportRealTime(false)
        }
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            callback.run()
        } else {
            MainThread2.post(callback)
        }
    }

    fun reportResourceLoad(url: String?, isWebRes: Boolean) {

        if (url == null) {
            return
        }

        // prefixes of the cached resource ids, taken up to the first '_'
        if (resPrefixes == null) {
            // Built once and reused; ids are filtered to strings, so abc_123 gives abc, and an id
            // without '_' is kept whole.
            resPrefixes = WebResAgent.getAllResId().filterIsInstance<String>().map { res ->
                res.split("_")[0]
            }
        }

        val resources = resPrefixes

        if (resources != null) {
            // Case-sensitive substring match; the first matching prefix is enough.
            val match = resources.find { url.contains(it, false) }
            if (match != null) {
                ServiceFacade.getService(IStatistic::class.java).logDevBI(
                    "WebviewMonitor",
                    *(metrics.buildResFetchLog(url, isWebRes) ?: return)
                )
            }
        }
    }

    fun onPageStart(url: String?) {
        // Flag 0 means no earlier page to report. Exactly 1 means the earlier page reached no DOM
        // ready, load or failure, so it closes as a redirect failure; other values are reported as
        // they are and firstLoad is cleared.
        if (metrics.flag != 0) {
            if (metrics.flag == 1) {
                metrics.flag = metrics.flag or 0x02
                metrics.failType = "redirect"
                metrics.failDetail = ""
                reportPerformance(false)
            } else {
                reportPerformance(false)
                metrics.firstLoad = false
            }
        }
        metrics.startPage(url ?: "")
        metrics.markStartNavigation()
        notifyStatusListener()
        reportRealTime(false)
    }

    fun onUserExit() {
        // A page still at flag 1 is recorded as a userExit failure before the synchronous final
        // report.
        if (metrics.flag == 1) {
            metrics.flag = metrics.flag or 0x02
            metrics.failType = "userExit"
            metrics.failDetail = ""
        }
        metrics.markOnExit()
        reportPerformance(true)
        reportRealTime(true)
    }

    /**
     * Works on the given WebView, not the monitored one. The script emits at once for a readyState
     * already reached and otherwise listens; a page restored from the back-forward cache re-emits
     * through pageshow. At complete only load is emitted, and onPageLoad fills in DOM ready.
     */
    fun injectMonitorScript(webView: WebView?) {
        if (webView == null) {
            return
        }
        webView.loadUrl(
            """javascript:(function(){
   function emitEvent(event) {
       if (window.MonitorBridge && window.MonitorBridge.emit) {
           window.MonitorBridge.emit(event);
       }
   }
   
   function onDomReady() {
       emitEvent('DOMContentLoaded');
   }
   
   function onLoad() {
       emitEvent('load')
   }
   
   if (document.readyState === 'interactive') {
       onDomReady()
   } else {
       window.addEventListener('DOMContentLoaded', onDomReady)
   }
   
   if (document.readyState === 'complete') {
       onLoad()
   } else {
       window.addEventListener('load', onLoad)
   }

   window.addEventListener('pageshow', function (event) {
        if (event.persisted) {
            if (document.readyState === 'interactive') {
                onDomReady()
            } else if (document.readyState === 'complete') {
                onLoad()
            }
        }
    })
})()"""
        )
    }

    fun setRealTime(realTime: Boolean) {
        this.realTime = realTime
    }

    constructor(
        webView: WebView, channel: String, channelId: String, isFastLoad: Boolean,
        scene: String,
        extraData: Map<String, String>
    ) : this(webView, channel, channelId, isFastLoad, scene) {
        this.extraData = extraData
        // The init block ran first with the empty extraData, so metrics is rebuilt here to carry
        // the given map.
        this@WebViewMonitor.metrics = PageLoadStat(
            channel,
            channelId,
            isFastLoad,
            scene,
            extraData
        )
    }

    constructor(
        initUrl: String,
        webView: WebView,
        channel: String,
        channelId: String,
        isFastLoad: Boolean,
        scene: String,
        extraData: Map<String, String>
    ) : this(webView, channel, channelId, isFastLoad, scene, extraData) {
        metrics.pageUrl = initUrl
    }

    constructor(
        initUrl: String,
        isRealTime: Boolean,
        webView: WebView,
        channel: String,
        channelId: String,
        isFastLoad: Boolean,
        scene: String,
        extraData: Map<String, String>
    ) : this(initUrl, webView, channel, channelId, isFastLoad, scene, extraData) {
        // Real-time mode is set before this log, so such a monitor reports once on creation.
        setRealTime(isRealTime)
        reportRealTime(false)
    }

    init {
        this.webView = webView
        this.metrics = PageLoadStat(
            channel,
            channelId,
            isFastLoad,
            scene,
            extraData
        )
        // Registered at construction, so JavaScript can reach this monitor as soon as it exists.
        webView.addJavascriptInterface(LoadEventBridge(this), "MonitorBridge")
    }

    private fun notifyStatusListener() {
        statusListener?.onEvent(metrics.flag, metrics.failType, metrics.failDetail)
    }

}
