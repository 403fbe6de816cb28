/*
 * Forwards RTC steps as flat maps to the result callback of the installed MicBootstrap instance,
 * and sends nothing while none is installed.
 */
package unnamed

import com.netease.cloudmusic.micconnect.RtcLogger

/**
 * Reports RTC steps to the tracker that MicBootstrap installs.
 */
object RtcTracker {

    fun isEnabled() = MicBootstrap.getInstance() != null

    /**
     * Reports an RTC step to the installed tracker, if any.
     */
    fun report(
        step: String,
        event: String,
        source: LiveRoomType,
        dr: VoiceProvider?,
        channelId: String,
        uid: String = "",
        id: Long = 0,
        milestone: Long = 0,
        duration: Long = 0,
        ext: Map<String, Any?> = emptyMap()
    ) {
        // With no instance the safe call skips its argument too, so the map is never built; id is
        // sent as a string while milestone and duration stay Long.
        MicBootstrap.getInstance()?.onResult(
            mapOf(
                "id" to id.toString(),
                "uid" to uid,
                "action" to "rtc",
                "step" to step,
                "event" to event,
                "source" to RtcLogger.channelName(source),
                "sdk" to when (dr) {
                    VoiceProvider.AGORA -> "agora"
                    VoiceProvider.YUNXIN -> "yunxin"
                    VoiceProvider.ZEGO -> "zego"
                    VoiceProvider.ALI -> "ali"
                    else -> "unknown"
                },
                "channelId" to channelId,
                "milestone" to milestone,
                "duration" to duration,
                "ext" to ext,
            )
        )
    }
}
