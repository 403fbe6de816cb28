package unnamed

/**
 * A call's engine events for VChatViewModel: a LiveBridgeStub whose join result arrives as
 * onJoinChannelResult, and the per-user events (join, video on or off, first frame, video state) under
 * their own names, open for the listener to override.
 */
open class RtcEventAdapter : LiveBridgeStub() {

    open fun onUserEnableVideo(uid: Long, enabled: Boolean) {
    }

    open fun onUserJoinChanged(uid: Long, joined: Boolean, reason: Int) {
    }

    open fun onFirstRemoteVideoFrame(uid: Long, width: Int, height: Int) {
    }

    open fun onRemoteVideoStateChanged(uid: Long, state: Int, reason: Int) {
    }

    open fun onJoinChannelResult(success: Boolean, rejoin: Boolean, info: RtcJoinInfo?) {
    }

    // The engine wrappers tell a user's join or leave as onVideoState, video on or off as onUserMuted, the first remote
    // video frame as onVolumeChanged and a remote video state as onRoleChanged (AgoraEventHandler, YunxinEventAdapter).
    override fun onVideoState(uid: Long, enabled: Boolean, state: Int) = onUserJoinChanged(uid, enabled, state)

    override fun onUserMuted(uid: Long, muted: Boolean) = onUserEnableVideo(uid, muted)

    override fun onVolumeChanged(uid: Long, volume: Int, vad: Int) = onFirstRemoteVideoFrame(uid, volume, vad)

    override fun onRoleChanged(uid: Long, role: Int, oldRole: Int) = onRemoteVideoStateChanged(uid, role, oldRole)

    override fun onJoinChannel(channelId: String, result: Boolean, shouldLeave: Boolean, simpleResponse: MicConnectRtcHandler?, errCode: Int) {
        super.onJoinChannel(channelId, result, shouldLeave, simpleResponse, errCode)
        onJoinChannelResult(result, false, RtcJoinInfo(channelId, errCode))
    }
}
