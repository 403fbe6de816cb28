/*
 * Logs Google Pay process steps to a Monitor under the name google_pay_process, with success,
 * code, its result message, step and the two times. The sampler for a name is created on first
 * use, with its sample rate read from custom config. Nothing is logged when no Monitor service is
 * available.
 */
package unnamed

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.monitor.Monitor
import com.netease.live.overseas.payment.impl.v2.getResultMessage

fun Monitor.setupSampler(name: String) {
    // A sampler is created only when none exists for the name, so the config is read once per
    // sampler name.
    if (getSampler(name) == null) {
        setSampler(name, createSampler(name))
    }
}

/**
 * Google-Pay
 */
fun logGooglePayProcess(
    step: String,
    time: Long = 0,
    currentTime: Long = 0,
    success: Boolean = true,
    code: Int = 0,
    source: String = "",
) {
    ServiceFacade.getService(Monitor::class.java)?.also { monitor ->
        monitor.setupSampler("google_pay_process")
        monitor.log("google_pay_process", 1,
            mutableMapOf<String, Any>().apply {
                put("success", success)
                put("code", code)
                put("msg", getResultMessage(code))
                put("step", step)
                put("time", time)
                put("currentTime", currentTime)
            })
    }
}

/**
 * create default sampler
 */
@SuppressLint("IllegalNamingError")
private fun createSampler(key: String): Sampler {
    // Without ICustomConfig, a RandomSampler with its default rate is used.
    val service = ServiceFacade.getService(ICustomConfig::class.java) ?: return RandomSampler()
    // For google_pay_process the config key is "monitor#google_pay_process"; a null sampleRate
    // becomes -1.0.
    val json = service.getMainAppCustomConfig(JSONObject(), "monitor#$key")
    val rate = json.getDouble("sampleRate") ?: -1.0
    return RandomSampler(rate)
}
