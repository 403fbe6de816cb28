package com.netease.cloudmusic.core.publish.monitor

import com.netease.cloudmusic.monitor.Monitor
import unnamed.AppLogger
import unnamed.PublishProvider
import unnamed.ServiceFacade

/**
 * Sends one publish monitor record to the app's Monitor under the given name and version; the
 * caller fills in the record's fields, and the event name is added as "event".
 */
class PublishMonitorReporter(private val provider: PublishProvider) {

    fun report(name: String, event: String, version: Int, fill: (MutableMap<String, Any?>) -> Unit) {
        val data = LinkedHashMap<String, Any?>()
        data["event"] = event
        fill(data)
        AppLogger.log(provider.logTag, "monitor $name:$data")
        ServiceFacade.getService(Monitor::class.java)?.log(name, version, data)
    }
}
