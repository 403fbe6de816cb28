/*
 * Declares the contract for a real-time audio and video connection engine that works with Agora
 * RTC types. It covers joining, leaving and destroying channels, and switching roles. It covers
 * local and remote audio and video control, and pushing external audio and video frames. It also
 * covers mixing and effects, data streams, mic seat requests and admin actions, and registering
 * listeners. Callers reach it through MicFactory, which returns an instance per LiveRoomType.
 */
package com.netease.cloudmusic.imicconnect

import android.content.Context
import android.view.View
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import unnamed.AgoraMicApi
import unnamed.CanvasInfo
import unnamed.EngineType
import unnamed.FrameChecker
import unnamed.MicEventType
import unnamed.MicRtcListener
import unnamed.MicVideoFrame
import unnamed.LiveRoomType
import unnamed.RtcConfig
import unnamed.TranscodingConfig
import unnamed.VoiceReverb

/**
 * Every method except checkEngineType is abstract, so each implementation must supply all of them.
 */
interface IMicInterface : INoProguard {

    /**
     * The return type is nullable, so callers must handle a missing View.
     */
    fun createSurfaceView(context: Context): View?
    fun setParams(params: String, deep: Boolean)
    fun setChannelProfile(profile: Int)
    fun destroy()
    fun preview(enable: Boolean)
    fun setExternalAudioSource(sampleRate: Int, channels: Int)
    /**
     * One of two joinChannel overloads; the other, below, takes token, user id, room type, live
     * flag and room number as separate arguments.
     */
    fun joinChannel(request: JoinRequest)
    fun leaveChannel(request: LeaveRequest)
    /**
     * renewToken is overloaded further down to take a whole JoinRequest instead of a bare token
     * string.
     */
    fun renewToken(token: String)
    fun setupLocalVideo(canvas: VideoCanvas?)
    fun setupRemoteVideo(canvas: VideoCanvas?)
    fun enableAudio(enable: Boolean)
    fun enableLocalAudio(enable: Boolean)
    fun muteRemoteAudio(uid: Long, mute: Boolean)
    fun muteLocalAudio(isMute: Boolean)
    fun enableSpeakerPhone(enable: Boolean)
    /**
     * One of three updateVideoInfo overloads, each taking a different shape of encoder settings.
     */
    fun updateVideoInfo(width: Int, height: Int, frameRate: Int, bitrate: Int, gop: Int)
    /**
     * This overload sets only size and orientation mode, leaving frame rate, bitrate and gop out.
     */
    fun updateVideoInfo(width: Int, height: Int, orientationMode: VideoEncoderConfiguration.ORIENTATION_MODE)
    /**
     * This overload takes Agora's VideoEncoderConfiguration directly.
     */
    fun updateVideoInfo(config: VideoEncoderConfiguration)
    fun enableVideo(enable: Boolean)
    fun muteLocalVideo(muted: Boolean)
    fun muteRemoteVideo(uid: Long, mute: Boolean)
    fun muteRemoteSubAudio(uid: Long, mute: Boolean)
    fun switchCamera()
    fun pushExternalAudioFrame(timestamp: Long, buffer: ByteArray, length: Int)
    /**
     * Takes a CanvasInfo, whereas setupLocalVideo takes Agora's VideoCanvas; both accept null.
     */
    fun setupLocalVideo2(canvas: CanvasInfo?)
    fun optUserTranscoding3(enable: Boolean, transcoding: TranscodingConfig)
    fun setAudioProfile(profile: Int, scenario: Int)
    fun startPushStream2(url: String)
    fun switchRole(request: RoleRequest)
    /**
     * Overload of switchRole that takes an anchor flag and an optional user id instead of a
     * RoleRequest.
     */
    fun switchRole(anchor: Boolean, userId: String?)
    /**
     * Overload of setupRemoteVideo that takes a plain View and remote uid instead of a
     * VideoCanvas.
     */
    fun setupRemoteVideo(remote: View?, remoteUid: Long)
    fun subscribeVideo(uid: Long, subscribe: Boolean)
    fun setVideoSource(source: IVideoSource?)
    /**
     * Takes the MicVideoFrame type, not an Agora frame type.
     */
    fun pushExternalVideoFrame(frame: MicVideoFrame)
    fun setPushVolumn(volume: Int)
    fun setRecordingAudioFrameParameters(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int)
    fun setPlaybackAudioFrameParameters(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int)
    fun setPlaybackAudioFrameBeforeMixingParameters(sampleRate: Int, channel: Int, samplesPerCall: Int)
    fun setHeadback(enabled: Boolean)
    /**
     * Takes Agora's IAudioFrameObserver, while setMicAudioFrameObserver takes a FrameChecker; both
     * accept null.
     */
    fun setAudioFrameObserver(observer: IAudioFrameObserver?)
    /**
     * The list parameter is nullable, so null is a legal argument.
     */
    fun setAudioSubscribeOnlyBy(userList: MutableList<Long>?)
    fun updateVoiceReverb(reverb: VoiceReverb)
    fun enableLocalSubAudio(enable: Boolean)
    fun muteLocalSubAudio(muted: Boolean)
    /**
     * Unlike setExternalAudioSource, this sub-audio variant also takes a usePos1 flag.
     */
    fun setExternalSubAudioSource(sampleRate: Int, channels: Int, usePos1: Boolean)
    fun switchRole2(anchor: Boolean, userId: String?)
    fun joinDirectCall(token: String, userId: String, channel: LiveRoomType, audioOnly: Boolean, roomNo: Long, calleeId: Long)
    fun acquireMic()
    fun releaseMic()
    fun silenceSelf(silenced: Boolean, notify: Boolean)
    fun forceSilenceSelf(silenced: Boolean, notify: Boolean)
    fun silenceRemote(silenced: Boolean)
    fun joinChannel(token: String, userId: String, channel: LiveRoomType, enableLive: Boolean, agoraRoomNo: Long)
    /**
     * Returns a Long, as do the other mic seat operations: userOperate, userUpload,
     * adminRequestMic, invite, manageInvite, micManagement and manageRequest.
     */
    fun requestMic(action: MicEventType, agoraRoomNo: Long) : Long
    fun setConfig(config: RtcConfig?)
    fun configCustomRepo(repo: AgoraMicApi)
    fun muteAll(mute: Boolean)
    fun closeExternalAudioSource()

    fun setMicAudioFrameObserver(observer: FrameChecker?)
    fun setHighQuality(enable: Boolean)
    fun closeAudioFrameObserver(enable: Boolean)
    /**
     * Both createDataStream overloads return an Int, and sendStreamMessage takes an Int streamId.
     */
    fun createDataStream(reliable: Boolean, ordered: Boolean): Int
    fun createDataStream(config: DataStreamConfig): Int
    fun sendStreamMessage(streamId: Int, data: ByteArray)

    fun playEffect(soundId: Int, filePath: String, loopCount: Int, pitch: Int, publish: Boolean)
    fun stopEffect(soundId: Int)
    fun stopAllEffects()
    fun resumeAudioMixing()
    fun pauseAudioMixing()
    fun setStreamAlignmentProperty(enable: Boolean)
    /**
     * Returns a Long rather than a token string.
     */
    fun getToken(agoraRoomNo: Long, channel: LiveRoomType): Long
    fun removePushStream(url: String)
    fun setAudioDump(enable: Boolean)
    fun startAudioMixing(filePath: String, loopback: Boolean, replaced: Boolean, cycle: Int, publish: Boolean)
    fun stopAudioMixing()
    fun adjustAudioMixingPublishVolume(volume: Int)
    /**
     * The duration and the current position are both plain Ints with no unit in the signature.
     */
    fun getAudioMixingDuration(): Int
    fun getAudioMixingCurrentPosition(): Int
    fun renewToken(request: JoinRequest)
    fun userOperate(action: MicEventType, agoraRoomNo: Long, notify: Boolean): Long
    fun userUpload(action: MicEventType, agoraRoomNo: Long): Long
    fun getNtpOffset(): Long
    fun adjustAudioMixingPlayoutVolume(volume: Int)
    fun adjustAudioMixingVolume(volume: Int)
    fun getEngineType(): EngineType

    fun adminRequestMic(agoraRoomNo: Long): Long
    fun invite(agoraRoomNo: Long, userId: String): Long
    fun manageInvite(action: MicEventType, agoraRoomNo: Long): Long
    fun micManagement(action: MicEventType, agoraRoomNo: Long, userId: String, position: Int): Long
    fun manageRequest(action: MicEventType, agoraRoomNo: Long, userId: String): Long
    fun adjustEarMonitoringVolume(volume: Int)
    fun adjustPlayBackVolume(volume: Int)
    fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int)

    fun isInChannel(): Boolean
    /**
     * Overload of leaveChannel that takes a channel name string instead of a LeaveRequest.
     */
    fun leaveChannel(channel: String)
    fun isAnchor(): Boolean

    // No-op by default; implementations may override
    fun checkEngineType(engineType: EngineType) {
    }
    /**
     * Overload of the no-argument destroy that takes a LiveRoomType.
     */
    fun destroy(channel2: LiveRoomType)

    /**
     * Listeners are added here and removed with unregister, so each register call needs a matching
     * unregister call.
     */
    fun register(listener: MicRtcListener)
    fun unregister(listener: MicRtcListener)

}
