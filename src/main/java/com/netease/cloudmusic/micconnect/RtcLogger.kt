/*
 * Builds log records for an RTC session and sends them to one of two places. In debug builds they
 * go to logcat; otherwise they become "rtc_middle" JSON that is reported as "sysaction" statistics
 * from a coroutine on the IO dispatcher. Callers keep roomId, inChannel and onMic up to date, and
 * every room-level record carries a snapshot of them. The on* methods feed an optional
 * RtcStatsCollector. tick() then serializes the collector and reports any warning codes gathered
 * since the previous tick as a separate event.
 */
package com.netease.cloudmusic.micconnect

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils
import io.agora.rtc.IRtcEngineEventHandler
import kotlinx.coroutines.launch
import unnamed.LiveRoomType
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.RtcStatsCollector
import unnamed.ServiceFacade
import unnamed.ServiceLocator

/**
 * biz picks the "business" label through channelName, and sdk is written unchanged into every
 * release-build record.
 */
class RtcLogger(
    private val biz: LiveRoomType,
    private val sdk: String = "agora",
) {
    companion object {
        /**
         * This is constant true here, so each logger creates a RtcStatsCollector and the null
         * checks on stats never skip.
         */
        private val statsEnabled: Boolean = true
        /**
         * Maps each room type to its reporting label; note that cheers_party becomes "cheers"
         * while cheers becomes "cheers_1v1".
         */
        fun channelName(channel: LiveRoomType) = when (channel) {
            LiveRoomType.default_ -> "unknown"
            LiveRoomType.music -> "music"
            LiveRoomType.funClub -> "ktv"
            LiveRoomType.video -> "live_video"
            LiveRoomType.audio -> "live_audio"
            LiveRoomType.party -> "party"
            LiveRoomType.audio_liveroom -> "liveroom_audio"
            LiveRoomType.listenTogether -> "together"
            LiveRoomType.karaokePK -> "karaokePK"
            LiveRoomType.moyi -> "moyi"
            LiveRoomType.moyi_family -> "moyi_family"
            LiveRoomType.moyi_party -> "moyi_party"
            LiveRoomType.moyi_party_family -> "moyi_party_family"
            LiveRoomType.moyi_multi_video -> "moyi_multi_video"
            LiveRoomType.funToKsong -> "funToKsong"
            LiveRoomType.mix_pk -> "mixPk"
            LiveRoomType.multiPK -> "multiPk"
            LiveRoomType.moyiPK -> "moyiPK"
            LiveRoomType.gmoyi -> "gmoyi"
            LiveRoomType.gmoyi_party -> "gmoyi_party"
            LiveRoomType.pkToKsong -> "pkToKsong"
            LiveRoomType.lookParty -> "lookParty"
            LiveRoomType.kaya -> "kaya"
            LiveRoomType.xinyan -> "xinyan"
            LiveRoomType.ruffgo -> "ruffgo"
            LiveRoomType.sunbird -> "sunbird"
            LiveRoomType.forfun -> "forfun"
            LiveRoomType.cheers_party -> "cheers"
            LiveRoomType.cheers -> "cheers_1v1"
        }

        /**
         * This carries no room context, unlike log. In release builds the service is looked up
         * through a safe call, so a missing IStatistic drops the record without error.
         */
        fun logRaw(content: String) {
            if (AppUtils.isAppDebug()) {
                Log.d("EnginePlayer", content)
            } else {
                val json = JSONObject()
                json.put("type", "rtc_middle")
                json.put("log", content)
                ServiceFacade.getService(IStatistic::class.java)?.logJSON("sysaction", json)
            }
        }
    }

    /**
     * The lookup is deferred until the first release-build report, which happens inside an IO
     * coroutine.
     */
    private val statisticLazy = lazy {
        ServiceLocator.instance.getService(IStatistic::class.java)
    }

    private val statisticService: IStatistic
        get() = statisticLazy.value

    // 统计上报收集器（stats 开关开时初始化）
    private val stats: RtcStatsCollector? = if (statsEnabled) RtcStatsCollector() else null

    /**
     * These are read at each log or tick call and copied into that record.
     */
    var roomId = ""
    var inChannel = false
    var onMic = false

    /**
     * values are read as alternating key/value pairs, and an odd trailing element is ignored. In
     * debug, the "event" pair becomes the prefix: with roomId "123", inChannel true and onMic
     * false, log(null, "event", "joinChannel", "uid", 5, "elapsed", 20) prints "123(true, false),
     * joinChannel(uid=5, elapsed=20)".
     */
    fun log(track: (() -> Throwable)?, vararg values: Any?) {
        if (AppUtils.isAppDebug()) {
            var event: Any? = null
            val sb = buildString {
                var index = 0
                val size = values.size
                // Stopping at size - 1 keeps index + 1 inside the array.
                while (index < size - 1) {
                    val key = values[index]
                    val value = values[index + 1]
                    if (key == "event") {
                        event = value
                        index += 2
                        continue
                    }
                    append(key).append("=").append(value)
                    if (index != size - 2) {
                        append(", ")
                    }
                    index += 2
                }
            }
            // An empty roomId prints as "null". The track lambda is invoked only here, so the
            // throwable is built only in debug builds.
            val message = (if (this.roomId.isEmpty()) "null" else this.roomId) + "(${this.inChannel}, ${this.onMic}), $event($sb)"
            Log.d("EnginePlayer", message, track?.invoke())
        } else {
            // Copying the fields before launching makes the record report the state at call time,
            // not whenever the coroutine runs.
            val roomId = this.roomId
            val inChannel = this.inChannel
            val onMic = this.onMic
            GlobalCoroutineScope.launch(IoDispatcher.get()) {
                val json = JSONObject()
                val dataArr = JSONObject()
                // In this branch "event" is not pulled out; it is stored like any other key, and
                // every key is stringified.
                for (index in 0 until values.size - 1 step 2) {
                    val value = values[index + 1]
                    val key = values[index]
                    if (AppUtils.isAppDebug()) {
                        if (value !is Long && value !is Int && value !is Double && value !is Float && value !is String && value !is Boolean) {
                            throw RuntimeException("value must be long, int, double, float, String, boolean: $value")
                        }
                    }
                    dataArr.put(key.toString(), value)
                }
                json.put("type", "rtc_middle")
                json.put("sdk", sdk)
                json.put("business", channelName(biz))
                json.put("roomId", roomId)
                json.put("in", inChannel)
                json.put("onmic", onMic)
                json.put("log", dataArr)
                statisticService.logJSON("sysaction", json)
            }
        }
    }

    /**
     * Builds the stats record first and drains warnings afterwards, so each code passed to
     * onWarning is reported in exactly one warning event.
     */
    fun tick() {
        if (stats == null) return
        val json = stats.buildStatsJson(onMic)
        json.put("event", "rtcStats")
        if (AppUtils.isAppDebug()) {
            Log.d("EngineStats", "${roomId}(${inChannel}, ${onMic}), stats=[$json]")
        } else {
            val roomId = this.roomId
            val inChannel = this.inChannel
            val onMic = this.onMic
            // The envelope is built the same way as in log, with the stats JSON nested under
            // "log".
            GlobalCoroutineScope.launch(IoDispatcher.get()) {
                val dataArr = JSONObject()
                dataArr.put("type", "rtc_middle")
                dataArr.put("sdk", sdk)
                dataArr.put("business", channelName(biz))
                dataArr.put("roomId", roomId)
                dataArr.put("in", inChannel)
                dataArr.put("onmic", onMic)
                dataArr.put("log", json)
                statisticService.logJSON("sysaction", dataArr)
            }
        }
        // If nothing was recorded since the last tick, no warning event is sent.
        val codes = stats.drainEvents()
        if (codes.isNotEmpty()) {
            logEvent("event", "warning", "code", "[$codes]")
        }
    }

    /**
     * Same as log, but never attaches a throwable.
     */
    fun logEvent(vararg values: Any?) {
        log(null, *values)
    }

    /**
     * This and the three methods below only feed the collector; nothing is reported until the next
     * tick.
     */
    fun onNetworkQuality(txQuality: Int, rxQuality: Int) {
        stats?.recordQuality(txQuality, rxQuality)
    }

    fun onLocalVideoStats(localVideoStats: IRtcEngineEventHandler.LocalVideoStats?) {
        stats?.onLocalVideoStats(localVideoStats)
    }

    fun onRtcStats(rtcStats: IRtcEngineEventHandler.RtcStats?) {
        stats?.onRtcStats(rtcStats)
    }

    fun onWarning(code: Int) {
        stats?.addEvent(code)
    }

}
