/*
 * Fans each mic-connection and RTC event out to a list of registered listeners, so one object can
 * be handed to whatever raises these events while any number of listeners receive them. Listeners
 * join and leave through addCallback2 and removeCallback2. Each overridden event method then walks
 * the list in registration order and calls the same method with the same arguments. Being open,
 * subclasses may add handling of their own on top of the fan-out. No event is filtered, buffered
 * or replayed, so a listener added after an event never receives it.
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

/**
 * Forwards every callback to all registered callbacks.
 */
open class CompositeMicCallback : MicRtcCallbackAdapter() {
    /**
     * Listeners in the order they were added, kept unique by addCallback2. It is a plain ArrayList
     * walked with forEach, so a listener that adds or removes a listener from inside an event call
     * makes the iterator throw ConcurrentModificationException.
     */
    private val ret = ArrayList<MicRtcCallbackAdapter>()

    override fun onRequestMic(requestMicIMModel: RequestMicIMModel) {
        // If a listener throws, forEach stops and the listeners after it miss this event; the same
        // holds for every forwarding method below.
        ret.forEach { micRtcCallback -> micRtcCallback.onRequestMic(requestMicIMModel) }
    }

    override fun onInviteMic(inviteIMModel: InviteMicIMModel) {
        ret.forEach { micRtcCallback -> micRtcCallback.onInviteMic(inviteIMModel) }
    }

    /**
     * A null result is passed on unchanged, so each listener has to handle null itself.
     */
    override fun onManageInviteResult(uid: Long, result: ApiResult<ManageInviteModel>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onManageInviteResult(uid, result) }
    }

    /**
     * A listener already present, judged by equals through contains, is ignored, so registering
     * twice still gives one call per event. New listeners go to the end and are called last.
     */
    fun addCallback2(callback: MicRtcCallbackAdapter) {
        if (!this.ret.contains(callback))
            this.ret.add(callback)
    }

    /**
     * Removing a listener that was never added does nothing. Because addCallback2 keeps entries
     * unique, one call fully unregisters a listener.
     */
    fun removeCallback2(callback: MicRtcCallbackAdapter) {
        if (this.ret.contains(callback))
            this.ret.remove(callback)
    }

    override fun onCloseResult(uid: Long, result: ApiResult<Any>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onCloseResult(uid, result) }
    }

    override fun onKickResult(uid: Long, result: ApiResult<Any>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onKickResult(uid, result) }
    }

    override fun onMuteResult(uid: Long, result: ApiResult<Any>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onMuteResult(uid, result) }
    }

    override fun onTokenResult(uid: Long, result: ApiResult<TokenModel>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onTokenResult(uid, result) }
    }

    override fun onMicManagement(micManagementIMModel: MicManagementIMModel) {
        ret.forEach { micRtcCallback -> micRtcCallback.onMicManagement(micManagementIMModel) }
    }

    override fun onRequestMicResult(uid: Long, result: ApiResult<RequestModel>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onRequestMicResult(uid, result) }
    }

    override fun onLeaveResult(uid: Long, result: ApiResult<Any>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onLeaveResult(uid, result) }
    }

    override fun onSeatChanged(oldSeat: Long, newSeat: Long) {
        ret.forEach { micRtcCallback -> micRtcCallback.onSeatChanged(oldSeat, newSeat) }
    }

    override fun onSeatResult(uid: Long, result: ApiResult<Any>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onSeatResult(uid, result) }

    }

    override fun onRejectInvite(rejectInviteIMModel: RejectInviteIMModel) {
        ret.forEach { micRtcCallback -> micRtcCallback.onRejectInvite(rejectInviteIMModel) }
    }

    override fun onRejectMic(rejectMicIMModel: RejectMicIMModel) {
        ret.forEach { micRtcCallback -> micRtcCallback.onRejectMic(rejectMicIMModel) }
    }

    override fun onMicChange(micChangeIMModel: MicChangeIMModel) {
        ret.forEach { micRtcCallback -> micRtcCallback.onMicChange(micChangeIMModel) }
    }

    override fun onMicStats(state: MicRtcStats?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onMicStats(state) }
    }

    override fun onNetworkQuality(
        uid: Long,
        direct: Int,
        indirect: Int,
        txPacketLoss: Int,
        rxPacketLoss: Int
    ) {
        ret.forEach { micRtcCallback ->
            micRtcCallback.onNetworkQuality(
                uid,
                direct,
                indirect,
                txPacketLoss,
                rxPacketLoss
            )
        }
    }

    override fun onError(subCode: Int) {
        ret.forEach { micRtcCallback -> micRtcCallback.onError(subCode) }
    }

    override fun onDisconnected() {
        ret.forEach { micRtcCallback -> micRtcCallback.onDisconnected() }
    }

    override fun onUserMuted(uid: Long, muted: Boolean) {
        ret.forEach { micRtcCallback -> micRtcCallback.onUserMuted(uid, muted) }
    }

    override fun onVideoState(uid: Long, enabled: Boolean, state: Int) {
        ret.forEach { micRtcCallback -> micRtcCallback.onVideoState(uid, enabled, state) }
    }

    override fun onRecordStateChanged(
        state: Boolean,
        isMuted: Boolean,
        type: MicConnectRtcHandler?
    ) {
        // Arguments map by name onto the listener's method: state goes to success, isMuted to
        // isStart and type to simpleResponse.
        ret.forEach { micRtcCallback ->
            micRtcCallback.onRecordStateChanged(
                success = state,
                isStart = isMuted,
                simpleResponse = type
            )
        }
    }

    override fun onChannelMessage(rtcId: String, message: String?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onChannelMessage(rtcId, message) }
    }

    override fun onJoinSuccess() {
        ret.forEach { micRtcCallback -> micRtcCallback.onJoinSuccess() }
    }

    override fun onSpeakingChanged(uid: Long, speaking: Boolean) {
        ret.forEach { micRtcCallback -> micRtcCallback.onSpeakingChanged(uid, speaking) }
    }

    override fun onVolumeChanged(uid: Long, volume: Int, vad: Int) {
        ret.forEach { micRtcCallback -> micRtcCallback.onVolumeChanged(uid, volume, vad) }
    }

    override fun onRoleChanged(uid: Long, oldRole: Int, newRole: Int) {
        ret.forEach { micRtcCallback -> micRtcCallback.onRoleChanged(uid, oldRole, newRole) }
    }

    override fun onChannelState(state: Boolean, message: String?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onChannelState(state, message) }
    }

    /**
     * The same array reference reaches every listener in turn, so a listener that changes its
     * contents changes what later listeners see.
     */
    override fun onDataReceived(uid: Long, streamId: Int, data: ByteArray?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onDataReceived(uid, streamId, data) }
    }

    /**
     * The parameter ret shadows the listener list, so the list has to be reached as this.ret;
     * plain ret here means the event.
     */
    override fun onRtcEventResult(ret: RtcEventResult) {
        this.ret.forEach { micRtcCallback -> micRtcCallback.onRtcEventResult(ret) }
    }

    override fun onStop() {
        ret.forEach { micRtcCallback -> micRtcCallback.onStop() }
    }

    override fun onReset() {
        ret.forEach { micRtcCallback -> micRtcCallback.onReset() }
    }

    override fun onLeave() {
        ret.forEach { micRtcCallback -> micRtcCallback.onLeave() }
    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onRtcStats(stats) }
    }

    override fun onSpeakersChanged(speakers: Array<SpeakerVolumeWrapper>?) {
        ret.forEach { micRtcCallback -> micRtcCallback.onSpeakersChanged(speakers) }
    }

    /**
     * Same shadowing as in onRtcEventResult: this.ret is the list, and ret is the engine, possibly
     * null, handed unchanged to every listener.
     */
    override fun onEngineCreated(ret: RtcEngine?) {
        this.ret.forEach { micRtcCallback -> micRtcCallback.onEngineCreated(ret) }
    }

    override fun onChannelSwitched(oldChannel: LiveRoomType, newChannel: LiveRoomType) {
        ret.forEach { micRtcCallback -> micRtcCallback.onChannelSwitched(oldChannel, newChannel) }
    }

}
