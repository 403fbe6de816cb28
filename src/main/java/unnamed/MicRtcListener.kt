/*
 * Callback contract for a mic-connect RTC session, covering server call results, incoming IM
 * signalling models and events from the Agora RtcEngine. Every member has a default body, so an
 * implementer overrides only the callbacks it needs and the rest are dropped. Result callbacks
 * pair a request id with a nullable ApiResult. IM callbacks receive the parsed model for an
 * incoming message. Engine callbacks pass uids, stats and raw data through.
 */
package unnamed

import com.netease.cloudmusic.imicconnect.InviteMicIMModel
import com.netease.cloudmusic.imicconnect.ManageInviteModel
import com.netease.cloudmusic.imicconnect.MicChangeIMModel
import com.netease.cloudmusic.imicconnect.MicManagementIMModel
import com.netease.cloudmusic.imicconnect.RejectInviteIMModel
import com.netease.cloudmusic.imicconnect.RejectMicIMModel
import com.netease.cloudmusic.imicconnect.RequestMicIMModel
import com.netease.cloudmusic.imicconnect.RequestModel
import com.netease.cloudmusic.imicconnect.TokenModel
import com.netease.cloudmusic.imicconnect.meta.MicRtcStats
import com.netease.cloudmusic.network.retrofit.ApiResult

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

interface MicRtcListener {
    fun onRejectMic(rejectMicIMModel: RejectMicIMModel) {}
    /**
     * Each Result callback pairs a Long id with an ApiResult that may be null, so implementations
     * must cope with a missing result.
     */
    fun onSeatResult(id: Long, result: ApiResult<Any>?) {}
    fun onSeatChanged(id: Long, marks: Long) {}
    fun onEngineCreated(engine: RtcEngine?) {}
    fun onInviteMic(inviteIMModel: InviteMicIMModel) {}
    fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {}
    fun onMicManagement(micManagementIMModel: MicManagementIMModel) {}
    fun onRejectInvite(rejectInviteIMModel: RejectInviteIMModel) {}
    fun onLeaveResult(id: Long, result: ApiResult<Any>?) {}
    fun onRequestMicResult(id: Long, result: ApiResult<RequestModel>?) {}
    fun onReset() {}
    fun onMuteResult(id: Long, result: ApiResult<Any>?) {}
    fun onKickResult(id: Long, result: ApiResult<Any>?) {}
    fun onCloseResult(id: Long, result: ApiResult<Any>?) {}
    fun onChannelStats(channelId: String, stats: IRtcEngineEventHandler.RtcStats?) {}
    fun onManageInviteResult(id: Long, result: ApiResult<ManageInviteModel>?) {}
    fun onMicChange(micChangeIMModel: MicChangeIMModel) {}
    fun onRtcEventResult(ret: RtcEventResult) {}
    fun onChannelState(connected: Boolean, channelId: String?) {}

    // 引擎出错时默认按引擎创建处理
    fun onEngineError(engine: RtcEngine?, e: Throwable?) {
        // Because of this default, an implementation that overrides only onEngineCreated also runs
        // that path on errors, possibly with a null engine, and the throwable is dropped.
        onEngineCreated(engine)
    }

    fun onAudioRouteChanged(isSpeaker: Boolean, route: Int) {}
    fun onUserMuted(uid: Long, muted: Boolean) {}
    fun onVideoState(uid: Long, enabled: Boolean, state: Int) {}
    fun onDataReceived(uid: Long, streamId: Int, data: ByteArray?) {}
    fun onVolumeChanged(uid: Long, volume: Int, vad: Int) {}
    fun onNetworkQuality(uid: Long, txQuality: Int, rxQuality: Int, delay: Int, loss: Int) {}
    fun onDisconnected() {}
    fun onRoleChanged(uid: Long, role: Int, oldRole: Int) {}
    fun onSpeakingChanged(uid: Long, speaking: Boolean) {}
    fun onAudioLevel(uid: Long, level: Int, vad: Int) {}
    fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {}
    fun onJoinSuccess() {}
    fun onAudioEffectFinished(soundId: Int) {}
    fun onError(err: Int) {}
    fun onSpeakersChanged(speakers: Array<SpeakerVolumeWrapper>?) {}
    fun onMicStats(stats: MicRtcStats?) {}
    fun onChannelMessage(rtcId: String, message: String?) {}
    fun onSeatStatus(seatId: Long, status: Int, reason: Int) {}
    fun onLeave() {}
    fun onRecordStateChanged(success: Boolean, isStart: Boolean, simpleResponse: MicConnectRtcHandler?) {}
    fun onStop() {}
    fun onTokenResult(id: Long, result: ApiResult<TokenModel>?) {}
    fun onRequestMic(requestMicIMModel: RequestMicIMModel) {}
    /**
     * Both the old and the new LiveRoomType are passed, so a listener can compare them without
     * tracking the current channel itself.
     */
    fun onChannelSwitched(oldChannel: LiveRoomType, newChannel: LiveRoomType) {}
    fun onJoinChannel(channelId: String, result: Boolean, shouldLeave: Boolean, simpleResponse: MicConnectRtcHandler?, errCode: Int) {}
}
