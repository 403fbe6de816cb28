package unnamed

import android.os.Handler
import android.view.View
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import com.netease.cloudmusic.micconnect.RtcLogger
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

/**
 * Contract between the mic-connect layer and an RTC engine. Abstract members must be implemented.
 * Open callbacks default to no-ops, so a subclass overrides only those it needs. isOnline defaults
 * to -1 when not given.
 */
abstract class MicConnectRtcHandler(val event: EngineEventListener, val channel: LiveRoomType, val isOnline: Int = -1, val logger: RtcLogger) {


    abstract fun onJoinRequestAsync(request: JoinRequest)

    abstract fun onMessageReceived(uid: String, message: String, i: Long, seq: Boolean, time: Long)

    open fun onAudioLevel(anchor: Long, volume: Int) {}

    abstract fun onUserStateChanged(anchor: Long, muted: Boolean)

    abstract fun onNetworkQuality(volume: Int)

    abstract fun onCameraChange(deviceId: Boolean)

    open fun onUserMuted(anchor: Long, muted: Boolean) {}

    open fun onAudioVolume(anchor: Int, volume: Int, speaking: Boolean) {}

    open fun onVideoSize(width: Int, height: Int, rotation: Int) {}

    abstract fun onFlashChange(deviceId: Boolean)

    abstract fun onRtcStats(duration: Int, lastMileDelay: Int)

    abstract fun setStatusCallback(listener: CanvasInfo)

    open fun onUserList(users: List<Long>) {}

    abstract fun onReconnect()

    /**
     * Arguments go to the logger as alternating key/value pairs after the event name. Keep the
     * keys paired when adding fields.
     */
    fun reportRecordVolume(toMute: Boolean, type: String, success: Boolean) {
        logger.log(null, "event", "change_record_volume", "toMute", toMute, "type", type, "success", success)
    }

    abstract fun onSpeakingChanged(audioEnabled: Boolean)

    abstract fun startPreview()

    abstract fun setStreamId(codecId: Int)

    abstract fun onEngineReady()

    abstract fun setAudioConfig(type: Int, rate: Int, channel: Int, mode: Int, enableBlock: Int)

    abstract fun onError(message: String)

    abstract fun leaveChannel()

    abstract fun join(request: JoinRequest)

    open fun onPlayerEvent(event: VoiceReverb) {}

    abstract fun setToken(token: String)

    abstract fun onMessage(frame: FrameChecker)

    abstract fun onDataReceived(uid: Int, data: ByteArray)

    abstract fun setEncoderConfig(config: VideoEncoderConfiguration)

    abstract fun setLocalVideoRect(x: Int, y: Int, width: Int, height: Int)

    abstract fun setVideoSize(width: Int, height: Int, id: Int, rotation: Int)

    open fun onVideoFrame(frame: MicVideoFrame) {
    }

    abstract fun setRemoteAudio(allowed: Boolean)

    abstract fun setMicPublish(publish: Boolean)

    abstract fun onLocalStatus(working: Int)

    abstract fun setRemoteCanvas(canvas: VideoCanvas)

    abstract fun setLowLatency(lowLatency: Boolean)

    /**
     * Returns the engine's integer result. The same holds for the reliable/ordered overload below;
     * callers must handle whatever value the implementation returns.
     */
    abstract fun createDataStream(config: DataStreamConfig): Int

    abstract fun setVideoSource(source: IVideoSource)

    abstract fun onLocalRole(role: Int)

    abstract fun setAudience(anchor: Long, muted: Boolean)

    abstract fun release()

    abstract fun onMessageResult(role: String, success: Boolean)

    abstract fun setRole(role: Int)

    abstract fun setVideoEnabled(enabled: Boolean)

    open fun onReady() {}

    abstract fun setBeautify(beautify: Boolean)

    abstract fun onConnectionLost(reason: Int)

    abstract fun onRoleChanged(role: Int)

    /**
     * view may be null, so implementations must accept a missing view.
     */
    abstract fun onLocalVideo(view: View?, disableTranscoding: Long)

    abstract fun onRemoteStatus(working: Int)

    abstract fun setLocalCanvas(canvas: VideoCanvas)

    abstract fun setSpeakerOn(speaker: Boolean)

    abstract fun leaveChannelSilently()

    abstract fun setAudioProcessing(enableCapturer: Boolean, enableDumbEffect: Boolean, getProcessor: Boolean)

    abstract fun setOption(enabled: Boolean, option: RtcOption)

    abstract fun setAudioFrameObserver(observer: IAudioFrameObserver)

    abstract fun stopPreview()

    abstract fun getAppIcon(): Handler

    abstract fun onStreamMessage(uid: Long, data: ByteArray, streamId: Int)

    abstract fun createDataStream(reliable: Boolean, ordered: Boolean): Int

    abstract fun onLeave(request: LeaveRequest)

    abstract fun setVideoOrientation(width: Int, height: Int, mode: VideoEncoderConfiguration.ORIENTATION_MODE)

    abstract fun setAudioEnabled(enabled: Boolean)

    abstract fun onJoinSuccess(uid: Int, channelName: String, elapsedTime: Int, state: Int, renegotiate: Boolean)

    /**
     * Returns 0 unless a subclass supplies a server clock, so callers cannot tell 0 from a real
     * time.
     */
    open fun getServerTime(): Long {
        return 0
    }

    open fun onAudioMuted(muted: Boolean) {}

    abstract fun setVolume(uid: Int, volume: Int)

    abstract fun changeRole(request: RoleRequest)

    abstract fun setVideoPublish(publish: Boolean)

    abstract fun getConnectionState(): Int

    /**
     * Flags and mode are passed positionally; keep the order when calling.
     */
    abstract fun joinWithOptions(token: String, userAccountId: Boolean, encryptedUserAccount: Boolean, mode: Int, audioPublish: Boolean)

    abstract fun setUserMuted(userId: Long, muted: Boolean)

    abstract fun setRecording(muted: Boolean)

    abstract fun getRole(): Int

    open fun onVideoMuted(muted: Boolean) {}

    open fun onPublishStateChanged(published: Boolean) {}

    companion object
}
