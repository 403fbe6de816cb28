/*
 * Logs a webviewLoad monitor event with the given JSON, first installing a RandomSampler(1.0) if
 * none is set; without a Monitor service it does nothing.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.monitor.Monitor

object WebViewLoadReporter {

    private const val WEB_VIEW_LOAD = "webviewLoad"

    @JvmStatic
    fun report(jsonObject: JSONObject) {
        val monitor = ServiceFacade.getService(Monitor::class.java) ?: return
        val sampler = monitor.getSampler(WEB_VIEW_LOAD)
        if (sampler == null) {
            monitor.setSampler(WEB_VIEW_LOAD, RandomSampler(1.0))
        }
        monitor.log(WEB_VIEW_LOAD, 1, jsonObject)
    }

}
