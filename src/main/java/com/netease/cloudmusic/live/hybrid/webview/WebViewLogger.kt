/*
 * Sends WebView diagnostics to Logcat under the "WebView" tag in debug builds, and to the BI
 * statistics pipeline in release builds. The throwable is passed as a lambda, so it is only built
 * when it will actually be logged.
 */
package com.netease.cloudmusic.live.hybrid.webview

import android.util.Log
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils
import unnamed.BILogEvent
import unnamed.ServiceFacade

object WebViewLogger {
    fun log(content: String, throwable: (() -> Throwable)? = null) {
        if (AppUtils.isAppDebug()) {
            if (throwable != null) {
                Log.d("WebView", content, throwable())
            } else {
                Log.d("WebView", content)
            }
        } else {
            // Release logging is skipped when no IStatistic service is registered, and the
            // throwable is never sent to BI.
            if (ServiceFacade.getService(IStatistic::class.java) != null) {
                BILogEvent.instance().doLog {
                    setMspm("webview")
                    putExtra("content", content)
                }
            }
        }
    }

    /**
     * Since this only calls log in debug builds, its messages never reach the BI branch.
     */
    fun logDebug(content: String, throwable: (() -> Throwable)? = null) {
        if (AppUtils.isAppDebug()) {
            log(content, throwable)
        }
    }
}
