/*
 * Records timestamps for stages of a web page's life and turns them into flat key/value log
 * arrays. The mark methods write stage times into an ordered map. Each mark clears the later
 * stages, so a re-run never mixes in stale times. buildNavArriveLog derives durations from those
 * stamps, and buildResFetchLog describes one fetched resource. Both return null until pageUrl is
 * set.
 */
package unnamed

import android.net.Uri
import android.os.Build
import com.netease.cloudmusic.utils.DeviceInfoUtils
import org.json.JSONObject
import java.util.Locale

/**
 * 记录一个h5页面从创建到完成加载的各阶段时间
 */
class PageLoadStat(
    currentChannel: String,//页面的上下文环境
    currentChannelId: String,//页面的上下文环境
    isFastLoad: Boolean,//是否多包合并加载
    currentScene: String,//页面的场景描述
    extraData: Map<String, String>,//附加信息
) {
    private val scene = currentScene
    private var fastLoad = isFastLoad
    var pageUrl = ""
    var firstLoad = true
    var flag = 0
    private val channel = currentChannel
    private val channelId = currentChannelId
    var failType = ""
    var failDetail = ""
    private val extra = extraData

    /**
     * Starts with initTime at construction; insertion order is kept for the timeInfo JSON.
     */
    private val timestamps = linkedMapOf<String, Long>("initTime" to System.currentTimeMillis())

    fun markStartNavigation() {
        // Clearing later stages keeps a new navigation from pairing with an old onLoad.
        timestamps["startNavigation"] = System.currentTimeMillis()
        timestamps.remove("domReady")
        timestamps.remove("onLoad")
        timestamps.remove("onExit")
    }

    fun markDomReady() {
        timestamps["domReady"] = System.currentTimeMillis()
        timestamps.remove("onLoad")
        timestamps.remove("onExit")
    }

    fun markOnLoad() {
        timestamps["onLoad"] = System.currentTimeMillis()
        timestamps.remove("onExit")
    }

    fun markOnExit() {
        timestamps["onExit"] = System.currentTimeMillis()
    }

    /**
     * The new instance gets its own initTime, but the loop overwrites it with this one's. extra is
     * passed as the same map object.
     */
    fun copy(): PageLoadStat {
        val item = PageLoadStat(
            currentChannel = channel,
            currentChannelId = channelId,
            isFastLoad = fastLoad,
            currentScene = scene,
            extraData = extra
        )
        item.pageUrl = pageUrl
        item.firstLoad = firstLoad
        item.flag = flag
        item.failType = failType
        item.failDetail = failDetail
        timestamps.forEach {
            item.timestamps[it.key] = it.value
        }
        return item
    }

    /**
     * Resets the fail fields and sets flag to 1 but keeps the recorded timestamps.
     */
    fun startPage(url: String) {
        fastLoad = false
        pageUrl = url
        flag = 1
        failType = ""
        failDetail = ""
    }

    internal fun buildNavArriveLog(vararg data: Any?): Array<out Any?>? {
        val onLoad = timestamps["onLoad"] ?: 0L
        val startNavigation = timestamps["startNavigation"] ?: 0L
        var loadDuration = onLoad - startNavigation
        // A missing onLoad reads as 0 and goes negative, so it is clamped. For example,
        // startNavigation 1000 and onLoad 1800 give 800.
        if (loadDuration < 0) loadDuration = 0
        // Without onExit, stay time runs up to the moment the log is built.
        val onExit = timestamps["onExit"] ?: System.currentTimeMillis()
        val initTime = timestamps["initTime"] ?: 0L
        val stayDuration = onExit - initTime
        val timeInfo = JSONObject(timestamps).toString()
        // Durations are computed first, but nothing is logged without a URL.
        if (pageUrl.isEmpty()) return null
        // Keys and values alternate; caller data is appended after firstLoad.
        return arrayOf(
            "type", "navArrive",
            "scene", scene,
            "multiPackage", fastLoad,
            "pageUrl", pageUrl,
            "flag", flag,
            "channel", channel,
            "channelId", channelId,
            "netType", DeviceInfoUtils.getNetworkType().uppercase(Locale.getDefault()),
            "failType", failType,
            "failDetail", failDetail,
            "brand", Build.BRAND,
            "model", Build.MODEL,
            "extra", JSONObject(extra).toString(),
            "timeInfo", timeInfo,
            "loadDuration", loadDuration,
            "stayDuration", stayDuration,
            "firstLoad", firstLoad,
            *data
        )
    }


    internal fun buildResFetchLog(resUrl: String, isNetRes: Boolean): Array<Any?>? {
        if (pageUrl.isEmpty()) return null
        // The last dot-separated piece of the path is used, so "/a/app.min.js" gives "js". A path
        // without a dot, or a null path, gives "html".
        val resType = Uri.parse(resUrl).path?.split(".")
            ?.run { if (size > 1) this else null }
            ?.last() ?: "html"
        return arrayOf(
            "type", "resFetch",
            "pageUrl", pageUrl,
            "resUrl", resUrl,
            "resType", resType,
            "resChannel", if (isNetRes) "network" else "local",
            "brand", Build.BRAND,
            "model", Build.MODEL,
        )
    }

    /**
     * The empty companion allows extension members on PageLoadStat.Companion.
     */
    companion object
}
