package unnamed

/**
 * A call's engine events for VChatViewModel: a LiveBridgeStub whose join result arrives as
 * onJoinChannelResult. The per-user events (join, video on or off, first frame, video state) are
 * open for the listener to override.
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

    override fun onJoinChannel(channelId: String, result: Boolean, shouldLeave: Boolean, simpleResponse: MicConnectRtcHandler?, errCode: Int) {
        super.onJoinChannel(channelId, result, shouldLeave, simpleResponse, errCode)
        onJoinChannelResult(result, false, RtcJoinInfo(channelId, errCode))
    }
}
