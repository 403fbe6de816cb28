/*
 * Reports IM message send results to Monitor under the sendMessage name. Before logging, it
 * attaches a random sampler whose rate comes from JSON config.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.monitor.Monitor
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.util.LinkedHashMap

private fun createSampler(key: String): Sampler {
    val sampler = SimilarConfigs.instance.getJson("monitor#$key", JSONObject())
    // A missing sampleRate key gives -1.0, which is passed to RandomSampler unchanged.
    val sampleRate = sampler.getDouble("sampleRate")?.toDouble() ?: -1.0
    return RandomSampler(sampleRate)
}

/**
 * Sets a sampler only when none exists, so the config is read once for each name.
 */
fun Monitor.ensureSampler(name: String) {
    if (getSampler(name) == null) {
        setSampler(name, createSampler(name))
    }
}

fun logSendMessage(
    message: IMMessage,
    duration: Long,
    scene: String,
    success: Boolean = true,
    code: Int = 0
) {
    val monitor = ServiceLocator.instance.getService(Monitor::class.java)
    monitor.ensureSampler("sendMessage")
    // Keys keep insertion order in the LinkedHashMap, and null enum fields on the message become
    // null values.
    monitor.log("sendMessage", 1, LinkedHashMap<String, Any?>().also { map ->
        map["success"] = success
        map["code"] = code
        map["msgUuid"] = message.uuid
        map["msgSessionId"] = message.sessionId
        map["msgSessionType"] = message.sessionType?.value
        map["msgType"] = message.msgType?.value
        map["msgStatus"] = message.status?.value
        map["msgAttachStatus"] = message.attachStatus?.value
        map["msgTime"] = message.time
        map["duration"] = duration
        map["scene"] = scene
    })
}
