/*
 * Reports success and failure events to the Monitor service and returns quietly when that service
 * is unavailable. Before each log, ensureSampler gives the event name a sampler if none is set
 * yet. That sampler is built from a sample rate read from the custom config under "monitor#" plus
 * the name. Each event is logged with the value 1 and a map whose "result" entry carries the
 * outcome, plus an exception class name or an upload time where these are given.
 */
package unnamed

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.monitor.Monitor
import java.util.LinkedHashMap

object MonitorReporter2 {

    fun logFailure(e: Throwable?, name: String) {
        val monitor = ServiceFacade.getService(Monitor::class.java) ?: return
        monitor.ensureSampler(name)
        val map = LinkedHashMap<String, Any>()
        map["result"] = false
        // A null throwable is recorded as "empty". Otherwise only the class's simple name is sent,
        // not its message.
        map["exception"] = if (e != null) e.javaClass.simpleName else "empty"
        monitor.log(name, 1, map)
    }

    // Sample rate comes from the custom config; -1.0 when it is not configured
    @SuppressLint("IllegalNamingError")
    fun createSampler(key: String): Sampler {
        // Without the config service, a RandomSampler built with no rate is used. For key "x", the
        // config lookup name is "monitor#x".
        return ServiceFacade.getService(ICustomConfig::class.java)?.let { config ->
            RandomSampler(
                config.getMainAppCustomConfig(
                    JSONObject(),
                    "monitor#$key"
                ).getDouble("sampleRate") ?: -1.0
            )
        } ?: RandomSampler()
    }

    fun Monitor.ensureSampler(name: String) {
        // Only the first log for a name creates a sampler, and later calls reuse the one stored in
        // the monitor.
        var sampler = getSampler(name)
        if (sampler == null) {
            sampler = createSampler(name)
            setSampler(name, sampler)
        }
    }

    fun logSuccess(name: String) {
        val monitor = ServiceFacade.getService(Monitor::class.java) ?: return
        monitor.ensureSampler(name)
        val map = LinkedHashMap<String, Any>()
        map["result"] = true
        monitor.log(name, 1, map)
    }

    fun logResult(name: String, result: Boolean, timeMs: Long) {
        val monitor = ServiceFacade.getService(Monitor::class.java) ?: return
        monitor.ensureSampler(name)
        val map = LinkedHashMap<String, Any>()
        map["result"] = result
        // The upload time is stored exactly as the caller passed it, in milliseconds.
        map["upload_time"] = timeMs
        monitor.log(name, 1, map)
    }

    fun logAwsFailure(e: Throwable?) {
        // Shortcut for the fixed event name aws_monitor.
        logFailure(e, "aws_monitor")
    }

    fun logAwsSuccess() {
        logSuccess("aws_monitor")
    }

}
