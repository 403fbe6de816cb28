/*
 * Top-level functions that send performance and error records to MonitorImpl under a business
 * name. Each call first makes sure a RandomSampler is registered for that name and sets its rate,
 * then fills the fixed fields and logs the map. logError also adds the app and OS versions, a
 * UTC+8 timestamp, level, message and optional tags, and swallows any exception.
 */
@file:JvmName("MonitorLogger2")

package unnamed

import android.os.Build
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.monitor.impl.MonitorImpl
import com.netease.cloudmusic.utils.AppVersionUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

private fun formatTime(date: Long): String {
    // The "+0800" offset is literal text; the clock time is formatted in UTC+8 to match it.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+0800'",Locale.CHINA)
    format.timeZone = TimeZone.getTimeZone("GMT+08:00")
    return format.format(Date(date))
}

fun logPerf(name:String, mspm: String, dataMap: HashMap<String, Any>, type: String,sampleRate:Double){
    // The sampler is created once per name and reused, but its rate is reset on every call, so the
    // latest caller's rate applies. A sampler registered under this name must be a RandomSampler,
    // otherwise the cast throws.
    var sampler =  MonitorImpl.getInstance().getSampler(name)
    if (sampler == null ){
        sampler = RandomSampler()
        MonitorImpl.getInstance().setSampler(name,sampler)
    }
    (sampler as RandomSampler).setSamplingRate(sampleRate)
    // These writes go into the caller's own map and replace any same-named keys already there.
    dataMap["action"] = "mobile_monitor"
    dataMap["mspm"] = mspm
    dataMap["type"] = type
    dataMap["category"] = "Perf"
    MonitorImpl.getInstance().log(name,dataMap)
}

fun logError(bizName: String, sampleRate: Double, level: String, message: String, vararg tags: Any) {
    try {
        var sampler =  MonitorImpl.getInstance().getSampler(bizName)
        if (sampler == null ){
            sampler = RandomSampler()
            MonitorImpl.getInstance().setSampler(bizName,sampler)
        }
        (sampler as RandomSampler).setSamplingRate(sampleRate)
        val logMap = HashMap<String, Any>()
        logMap["action"] = "mobile_monitor"
        logMap["mspm"] = "NativeApplication"
        logMap["appVersion"] = AppVersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance())
        logMap["crashTime"] = formatTime(System.currentTimeMillis())
        logMap["osVersion"] = Build.VERSION.RELEASE
        logMap["type"] = "Active"
        logMap["category"] = "Error"
        logMap["level"] = level
        logMap["message"] = message
        // Tags are read as key/value pairs, so ("scene", "home", "code", 3) gives
        // {"scene":"home","code":3}. No tags, or an odd count, leaves out the tags field.
        if (tags.isNotEmpty() && tags.size % 2 == 0) {
            val json = JSONObject()
            for (i in tags.indices step 2) {
                json.put(tags[i].toString(), tags[i+1])
            }
            logMap["tags"] = json.toString()
        }
        MonitorImpl.getInstance().log(bizName, logMap)
    }catch (e:Throwable) {

    }
}
