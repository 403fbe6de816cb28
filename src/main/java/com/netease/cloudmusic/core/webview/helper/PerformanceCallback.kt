/*
 * Logs a snapshot of page-load metrics with the page's performance-timing JSON once
 * evaluateJavascript delivers it; null becomes an empty string, and a null record skips logging.
 */
package com.netease.cloudmusic.core.webview.helper

import android.webkit.ValueCallback
import com.netease.cloudmusic.core.statistic.IStatistic
import unnamed.PageLoadStat
import unnamed.ServiceFacade

internal class PerformanceCallback(private val metrics: PageLoadStat) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        ServiceFacade.getService(IStatistic::class.java)
            .logDevBI(
                "WebviewMonitor",
                *(metrics.buildNavArriveLog("performance", value ?: "") ?: return)
            )
    }
}
