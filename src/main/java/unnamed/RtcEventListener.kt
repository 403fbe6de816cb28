/*
 * Lower-level RTC event contract that takes raw engine values such as uids, codes and stats. Only
 * onEngineStatus, onAudioMixingStateChanged2 and onAudioStatus have empty defaults, so an
 * implementer must provide every other callback. Several names match MicRtcListener but the
 * signatures differ. For example, onSeatChanged takes an Int marks here and a Long there, and
 * onTokenResult carries channel, uid and code rather than an ApiResult.
 */
package unnamed

import com.netease.cloudmusic.imicconnect.meta.MicRtcStats

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

interface RtcEventListener {
    fun onRetReceived(ret: RtcEventResult)
    fun onTokenResult(channel: String?, uid: Long, code: Int)
    fun onWarningCode(code: Int)
    fun onEngineStatus(stats: Int, channelDelay: Int, m2cDelay: Int) {}
    fun onLeave()
    fun onSeatStatus(reason: Long, status: Int, data: Int)
    fun onChannelMessage(id: String, message: String?)
    fun onMicStats(stats: MicRtcStats?)
    fun onSpeakersChanged(speakers: Array<SpeakerVolumeWrapper>?)
    fun onJoinSuccess()
    fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?)
    fun onAudioLevel(id: Long, level: Int, peak: Int)
    fun onSpeakingChanged(id: Long, speaking: Boolean)
    fun onRoleChanged(id: Long, role: Int, peak: Int)
    fun onAudioMixingStateChanged2(level: Int, volume: Int) {}
    fun onAudioEffectFinished(id: Int)
    fun onAudioMixingStateChanged(id: Int, volume: Int)
    fun onSeatChanged(reason: Long, marks: Int)
    fun onError(data: Int)
    fun onWarning(id: Int)
    fun onAudioRouteChanged(isBt: Boolean, isHeadphone: Int)
    fun onUserMuted(id: Long, muted: Boolean)
    fun onVideoState(id: Long, active: Boolean, state: Int)
    fun onDataReceived(id: Long, marks: Int, data: ByteArray?)
    fun onVolumeChanged(id: Long, volume: Int, vad: Int)
    fun onNetworkQuality(id: Long, id1: Int, id2: Int, num1: Int, num2: Int)
    fun onDisconnected()
    /**
     * onRawData takes an Int uid, while the other uid-based callbacks here take Long.
     */
    fun onRawData(uid: Int, streamId: Int, data: ByteArray?)
    fun onStatsUpdated(stats: IRtcEngineEventHandler.RtcStats?)
    fun onJoinChannel(channel: String?, uid: Long, code: Int)
    fun onChannelState(state: Boolean, id: String?)
    fun onEngineError(engine: RtcEngine?, e: Throwable?)
    fun onAudioStatus(enabled: Boolean, error: String?) {}
}
