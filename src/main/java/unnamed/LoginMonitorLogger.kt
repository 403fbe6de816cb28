/*
 * Logs login monitor events. The first log with no sampler installs a RandomSampler with the
 * current samplingRate, so later setSamplingRate calls do not change it. The caller's block fills
 * the logged map, and nothing happens without a Monitor service.
 */
package unnamed

import com.netease.cloudmusic.monitor.Monitor

object LoginMonitorLogger : MonitorLogger {
    override fun log(block: (MutableMap<String, Any?>) -> Unit) {
        val m = ServiceFacade.getService(Monitor::class.java) ?: return
        val sampler = m.getSampler("LoginMonitor")
        if (sampler == null) {
            m.setSampler("LoginMonitor", RandomSampler(samplingRate))
        }
        m.log("LoginMonitor", 1, HashMap<String, Any?>().also(block))

    }

    private var samplingRate: Double = 0.0

    fun setSamplingRate(rate: Double) {
        samplingRate = rate
    }

}
