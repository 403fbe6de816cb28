/*
 * Monitoring helpers for the nim login flow; each service is looked up through ServiceFacade. Step
 * logs go to Monitor.log under the nimLogin event, using a sampler created on first use from the
 * custom config key monitor#nimLogin. Errors are sent through logActiveReport, and
 * reportLoginFailed skips any code listed in the nimIgnoreCodes platform config.
 */
package unnamed

import android.annotation.SuppressLint

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.nim.MiddleToken
import com.netease.cloudmusic.utils.VersionUtils

@SuppressLint("IllegalNamingError")
private fun createSampler(key: String): Sampler {
    val config = ServiceFacade.getService(ICustomConfig::class.java)
    return if (config != null) {
        val customJson = config.getMainAppCustomConfig(JSONObject(), "monitor#$key")
        // -1.0 is used when getDouble yields null, for example when the key is absent.
        val sampleRate = customJson.getDouble("sampleRate") ?: -1.0
        RandomSampler(sampleRate)
    } else RandomSampler()
}

/**
 * Installs a sampler only when none exists for the event, so later config changes do not replace
 * it.
 */
private fun Monitor.ensureNimSampler(eventName: String) {
    if (getSampler(eventName) == null) {
        setSampler(eventName, createSampler(eventName))
    }
}

/**
 * Every argument goes into the ext map; omitted ones default to 0, and success defaults to true.
 */
internal fun logNimLoginStep(step: String, time: Long = 0L, duration: Long = 0, success: Boolean = true, error: Int = 0) {
    ServiceFacade.getService(Monitor::class.java)?.apply {
        ensureNimSampler("nimLogin")
        val ext = mutableMapOf<String, Any>().apply {
            put("success", success)
            put("code", error)
            put("step", step)
            put("time", time)
            put("duration", duration)
        }
        log("nimLogin", 1, ext)
    }
}

internal fun reportMiddleTokenError(result: ApiResult<MiddleToken>?, abort: Boolean) {
    // The result is converted to a string, or an empty one when null, and reported with the abort
    // flag.
    ServiceFacade.getService(Monitor::class.java)
        .logActiveReport("nimMiddleTokenError", 0.01, "error",
            "result", (result?.toString() ?: ""),
            "abort", abort
        )
}

internal fun reportLoginFailed(it: Int, bizType: Int, msg: String?, isT: Boolean = true) {
    // The interpolation produces the literal key platformConfig#nimIgnoreCodes; with the empty
    // default array, no code is ignored.
    val ignoreCodes = ServiceFacade.getService(ICustomConfig::class.java).getMainAppCustomConfig(JSONArray(), "platformConfig#${"nimIgnoreCodes"}")
    if (!ignoreCodes.contains(it)) {
        ServiceFacade.getService(Monitor::class.java)
            .logActiveReport("nimLoginFailed", 1.0, "error",
                "appVersion", (VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance())),
                "code", it,
                "userId", ServiceLocator.instance.getService(ISession::class.java).getStrUserId(),
                "bizType", bizType,
                "isT", isT,
                "msg", msg,
                "loginOpt", GlobalFlags.isEnabled)
    }

}

/**
 * Same as logNimLoginStep, with duration left at 0.
 */
internal fun logNimStep(step: String, time: Long = 0L, success: Boolean = true, error: Int = 0) = logNimLoginStep(step, time, success = success, error = error)
