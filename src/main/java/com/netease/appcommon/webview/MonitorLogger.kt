/*
 * Sends a map of web cache parameters to the Monitor service under "client_web_cache". Does
 * nothing when the service is not available.
 */
package com.netease.appcommon.webview

import com.netease.cloudmusic.monitor.Monitor
import unnamed.RandomSampler
import unnamed.ServiceFacade

object MonitorLogger : (Map<String, Any?>) -> Unit {

    private fun logCacheEvent(raw: Map<String, Any?>) {
        val monitor = ServiceFacade.getService(Monitor::class.java)
        if (monitor != null) {
            // A sampler is installed only when none exists, so a sampler set elsewhere is kept.
            if (monitor.getSampler("client_web_cache") == null) {
                monitor.setSampler("client_web_cache", RandomSampler(1.0))
            }
            monitor.log("client_web_cache", 1, raw)
        }
    }

    override fun invoke(raw: Map<String, Any?>) {
        logCacheEvent(raw)
    }
}
