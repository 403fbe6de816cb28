/*
 * Defines the base adapter through which mic-connect code drives an RTC engine and receives its
 * callbacks, bound at construction to an event listener, a room type and an RtcLogger. Nearly
 * every command and callback is an open no-op, so a subclass overrides only what its engine
 * supports. onMessageReceived, setFrameChecker and getHandler are the abstract members every
 * subclass must supply. Methods that return values default to -1, or to 0 for getServerTime.
 * reportRecordVolume is the one method here with its own behaviour, which is writing a log entry.
 */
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
 * isOnline defaults to -1 when not passed; nothing in this class reads it, event or channel, so
 * their use lies with subclasses.
 */
abstract class MicConnectRtcHandler(val event: EngineEventListener, val channel: LiveRoomType, val isOnline: Int = -1, val logger: RtcLogger) {


    open fun renewToken(request: JoinRequest) {}

    abstract fun onMessageReceived(uid: String, message: String, i: Long, seq: Boolean, time: Long)

    open fun onAudioLevel(anchor: Long, volume: Int) {}

    open fun onUserStateChanged(anchor: Long, muted: Boolean) {}

    open fun onNetworkQuality(volume: Int) {}

    open fun onCameraChange(deviceId: Boolean) {}

    open fun setForceSubscribeUid(anchor: Long, muted: Boolean) {}

    open fun onAudioVolume(anchor: Int, volume: Int, speaking: Boolean) {}

    open fun onVideoSize(width: Int, height: Int, rotation: Int) {}

    open fun onFlashChange(deviceId: Boolean) {}

    open fun onRtcStats(duration: Int, lastMileDelay: Int) {}

    open fun setStatusCallback(listener: CanvasInfo?) {}

    open fun setSubscribeUids(users: List<Long>?) {}

    open fun setForceSubscribeNone() {}

    /**
     * Writes one log entry named "change_record_volume", followed by alternating key and value
     * pairs for toMute, type and success, with null as the logger's first argument.
     */
    fun reportRecordVolume(toMute: Boolean, type: String, success: Boolean) {
        logger.log(null, "event", "change_record_volume", "toMute", toMute, "type", type, "success", success)
    }

    open fun onSpeakingChanged(audioEnabled: Boolean) {}

    open fun pauseAudio() {}

    open fun setEarbackVolume(volume: Int) {}

    open fun onEngineReady() {}

    open fun setAudioConfig(type: Int, rate: Int, channel: Int, mode: Int, enableBlock: Int) {}

    open fun setProxyUrl(message: String) {}

    open fun onLeaveChannel() {}

    open fun join(request: JoinRequest) {}

    open fun onPlayerEvent(event: VoiceReverb) {}

    open fun startLiveStream(token: String) {}

    abstract fun setFrameChecker(frame: FrameChecker?)

    open fun onDataReceived(uid: Int, data: ByteArray) {}

    open fun setEncoderConfig(config: VideoEncoderConfiguration) {}

    open fun setLocalVideoRect(x: Int, y: Int, width: Int, height: Int) {}

    open fun setVideoSize(width: Int, height: Int, id: Int, rotation: Int) {}

    /**
     * Empty by default, so frames go unhandled unless a subclass overrides this.
     */
    open fun onVideoFrame(frame: MicVideoFrame) {
    }

    open fun setRemoteAudio(allowed: Boolean) {}

    open fun setMicPublish(publish: Boolean) {}

    open fun setAudioRoute(working: Int) {}

    open fun setRemoteVideo(canvas: VideoCanvas?) {}

    open fun setLowLatency(lowLatency: Boolean) {}

    /**
     * The -1 default stands for no stream when an engine subclass does not override this;
     * createStreamId uses the same default.
     */
    open fun createDataStream(config: DataStreamConfig): Int {
        return -1
    }

    open fun setVideoSource(source: IVideoSource?) {}

    open fun onLocalRole(role: Int) {}

    open fun setAudience(anchor: Long, muted: Boolean) {}

    open fun clearState() {}

    open fun onMessageResult(role: String, success: Boolean) {}

    open fun setRole(role: Int) {}

    open fun setVideoEnabled(enabled: Boolean) {}

    open fun onReady() {}

    open fun setBeautify(beautify: Boolean) {}

    open fun onConnectionLost(reason: Int) {}

    open fun setClientRole(role: Int) {}

    open fun setRemoteCanvas(view: View?, disableTranscoding: Long) {}

    open fun onRemoteStatus(working: Int) {}

    open fun setLocalCanvas(canvas: VideoCanvas?) {}

    open fun setLocalVideo(speaker: Boolean) {}

    open fun leaveChannelSilently() {}

    open fun setAudioProcessing(enableCapturer: Boolean, enableDumbEffect: Boolean, getProcessor: Boolean) {}

    open fun setOption(enabled: Boolean, option: RtcOption) {}

    open fun setAudioFrameObserver(observer: IAudioFrameObserver?) {}

    open fun stopPreview() {}

    /**
     * Abstract because the base class holds no Handler of its own; each subclass supplies the one
     * it works with.
     */
    abstract fun getHandler(): Handler

    open fun sendData(uid: Long, data: ByteArray, streamId: Int) {}

    open fun createStreamId(reliable: Boolean, ordered: Boolean): Int {
        return -1
    }

    open fun onLeave(request: LeaveRequest) {}

    open fun setVideoOrientation(width: Int, height: Int, mode: VideoEncoderConfiguration.ORIENTATION_MODE) {}

    open fun setAudioEnabled(enabled: Boolean) {}

    open fun onJoinSuccess(uid: Int, channelName: String, elapsedTime: Int, state: Int, renegotiate: Boolean) {}

    /**
     * Returns 0 unless a subclass supplies a server clock.
     */
    open fun getServerTime(): Long {
        return 0
    }

    open fun setPublishAudio(muted: Boolean) {}

    open fun setVolume(uid: Int, volume: Int) {}

    open fun changeRole(request: RoleRequest) {}

    open fun setMuteSelf(publish: Boolean) {}

    /**
     * Returns -1 by default, as getRole also does, so the base handler reports no known connection
     * state.
     */
    open fun getConnectionState(): Int {
        return -1
    }

    open fun joinWithOptions(token: String, userAccountId: Boolean, encryptedUserAccount: Boolean, mode: Int, audioPublish: Boolean) {}

    open fun setUserMuted(userId: Long, muted: Boolean) {}

    open fun setRecording(muted: Boolean) {}

    open fun getRole(): Int {
        return -1
    }

    open fun setMicMuted(muted: Boolean) {}

    open fun setForcePublish(published: Boolean) {}

    open fun onStreamEvent(enabled: Boolean, transcoding: TranscodingConfig) {}


    open fun setPlayoutMute(mute: Boolean) {}

    companion object
}
