// Stand-in for the Alibaba Cloud RTC engine (com.alivc.rtc): a plain engine with no media, no network.
package com.alivc.rtc;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The engine. It keeps the settings it is given and answers each call with 0 (done); joining and
 * leaving report their results to the registered listener. No audio or video is captured or sent.
 */
public class AliRtcEngine {
    private static AliRtcEngine instance;

    private AliRtcEngineEventListener eventListener;
    private AliRtcEngineNotify engineNotify;
    private AliRtcAudioVolumeObserver volumeObserver;
    private AliRtcAudioFrameObserver audioFrameObserver;
    private AliRTCSdkClientRole clientRole = AliRTCSdkClientRole.AliRTCSdkLive;
    private AliRTCSdkChannelProfile channelProfile = AliRTCSdkChannelProfile.AliRTCSdkCommunication;
    private String channelId;
    private int nextStreamId = 1;

    protected AliRtcEngine() {
    }

    /**
     * One shared engine is made on the first call and kept until destroy; the context is not used
     * here, whereas the SDK needs it to set up audio and video devices.
     */
    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) {
            instance = new AliRtcEngine();
        }
        return instance;
    }

    /**
     * The extras string is dropped here, while the SDK reads it as settings for the new engine.
     */
    public static synchronized AliRtcEngine getInstance(Context context, String extras) {
        return getInstance(context);
    }

    /** A view for a video stream to render into; with no video it stays blank. */
    public android.view.SurfaceView createRenderSurfaceView(Context context) {
        return new android.view.SurfaceView(context);
    }

    public void destroy() {
        synchronized (AliRtcEngine.class) {
            if (instance == this) {
                instance = null;
            }
        }
        eventListener = null;
        engineNotify = null;
        volumeObserver = null;
        audioFrameObserver = null;
        channelId = null;
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        eventListener = listener;
    }

    /**
     * Kept only until destroy; nothing here ever calls it, so notices about remote users joining,
     * leaving or publishing never arrive, unlike with the SDK.
     */
    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        engineNotify = notify;
    }

    public void registerAudioVolumeObserver(AliRtcAudioVolumeObserver observer) {
        volumeObserver = observer;
    }

    public void registerAudioFrameObserver(AliRtcAudioFrameObserver observer) {
        audioFrameObserver = observer;
    }

    public int enableAudioFrameObserver(boolean enable, AliRtcAudioSource source, AliRtcAudioFrameObserverConfig config) {
        return 0;
    }

    public int setParameter(String param) {
        return 0;
    }

    /**
     * Stored only; nothing here reads the profile, so it changes no behaviour.
     */
    public int setChannelProfile(AliRTCSdkChannelProfile profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(AliRTCSdkClientRole role) {
        AliRTCSdkClientRole old = clientRole;
        clientRole = role;
        if (channelId != null && old != role && eventListener != null) {
            eventListener.onUpdateRoleNotify(old, role);
        }
        return 0;
    }

    public AliRTCSdkClientRole getCurrentClientRole() {
        return clientRole;
    }

    public int setAudioProfile(AliRtcAudioProfile profile, AliRtcAudioScenario scenario) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, int reportVad) {
        return 0;
    }

    public int setAudioOnlyMode(boolean audioOnly) {
        return 0;
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, AliRtcVideoTrack track, AliRtcRenderMode mode) {
        return 0;
    }

    /** Joins at once: the listener hears the result (0) with the channel and user of the auth info. */
    public int joinChannel(AliRtcAuthInfo info, String userName) {
        // The listener runs inside this call, on the caller's thread, and always hears success
        // with a last argument of 0; the SDK answers later, once its servers reply, and can report
        // failure. No auth field but the channel and user is read, and the token is never checked.
        channelId = info.channelId;
        if (eventListener != null) {
            eventListener.onJoinChannelResult(0, info.channelId, info.userId, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        // Leaving when not joined tells no one; otherwise the listener hears 0 and a fresh
        // AliRtcStats whose figures are all 0, not the call's real traffic.
        if (channelId == null) {
            return 0;
        }
        channelId = null;
        if (eventListener != null) {
            eventListener.onLeaveChannelResult(0, new AliRtcStats());
        }
        return 0;
    }

    public boolean isInCall() {
        return channelId != null;
    }

    public int refreshAuthInfo(AliRtcAuthInfo info) {
        return 0;
    }

    public int muteLocalMic(boolean mute, AliRtcMuteLocalAudioMode mode) {
        return 0;
    }

    public int muteLocalCamera(boolean mute, AliRtcVideoTrack track) {
        return 0;
    }

    public int muteRemoteAudioPlaying(String uid, boolean mute) {
        return 0;
    }

    public int muteAllRemoteAudioPlaying(boolean mute) {
        return 0;
    }

    public int setRecordingVolume(int volume) {
        return 0;
    }

    public int setPlayoutVolume(int volume) {
        return 0;
    }

    public int setEarBackVolume(int volume) {
        return 0;
    }

    public int enableEarBack(boolean enable) {
        return 0;
    }

    public int enableSpeakerphone(boolean enable) {
        return 0;
    }

    /**
     * Nothing is played or mixed, and no accompaniment state change reaches either registered
     * listener, whatever path is given.
     */
    public int startAudioAccompany(String filePath, AliRtcAudioAccompanyConfig config) {
        return 0;
    }

    public int stopAudioAccompany() {
        return 0;
    }

    public int pauseAudioAccompany() {
        return 0;
    }

    public int resumeAudioAccompany() {
        return 0;
    }

    public int setAudioAccompanyVolume(int volume) {
        return 0;
    }

    public int setAudioAccompanyPlayoutVolume(int volume) {
        return 0;
    }

    public int setAudioAccompanyPublishVolume(int volume) {
        return 0;
    }

    /**
     * Always 0 here, as no file is opened; the SDK reports the accompaniment's length, and below
     * its play position, in milliseconds.
     */
    public int getAudioAccompanyDuration() {
        return 0;
    }

    public int getAudioAccompanyCurrentPosition() {
        return 0;
    }

    public int enableLocalVideo(boolean enable) {
        return 0;
    }

    public int stopPublishLiveStream(String url) {
        return 0;
    }

    public int setAudioAccompanyPosition(int position) {
        return 0;
    }

    public int playAudioEffect(int soundId, String filePath, AliRtcAudioEffectConfig config) {
        return 0;
    }

    public int stopAudioEffect(int soundId) {
        return 0;
    }

    public int stopAllAudioEffects() {
        return 0;
    }

    public int publishLocalVideoStream(boolean enable) {
        return 0;
    }

    public int publishLocalAudioStream(boolean enable) {
        return 0;
    }

    public int subscribeRemoteVideoStream(String uid, AliRtcVideoTrack track, boolean sub) {
        return 0;
    }

    public int setLocalViewConfig(AliRtcVideoCanvas canvas, AliRtcVideoTrack track) {
        return 0;
    }

    public int setRemoteViewConfig(AliRtcVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
        return 0;
    }

    public int setVideoEncoderConfiguration(AliRtcVideoEncoderConfiguration config) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /**
     * The message reaches no one; the SDK delivers it to the channel's other users.
     */
    public int sendDataChannelMsg(AliRtcDataChannelMsg msg) {
        return 0;
    }

    /** Returns the id of the new external audio stream (ids start at 1). */
    public int addExternalAudioStream(AliRtcExternalAudioStreamConfig config) {
        // The counter belongs to the engine object: after destroy, a new getInstance starts again
        // at 1, and removing a stream never frees its id. For example, two adds give 1 and 2, and
        // a third gives 3 even after stream 1 is removed.
        return nextStreamId++;
    }

    public int removeExternalAudioStream(int streamId) {
        return 0;
    }

    public int pushExternalAudioStreamRawData(int streamId, AliRtcAudioFrame frame) {
        return 0;
    }

    /**
     * The frame is dropped; no video is encoded or sent.
     */
    public int pushExternalVideoFrame(AliRtcRawDataFrame frame, AliRtcVideoTrack track) {
        return 0;
    }

    public enum AliRTCSdkChannelProfile { AliRTCSdkCommunication, AliRTCSdkInteractiveLive, AliRTCSdkInteractiveWithLowLatencyLive }

    public enum AliRTCSdkClientRole { AliRTCSdkInteractive, AliRTCSdkLive }

    public enum AliRtcAudioProfile {
        AliRtcEngineLowQualityMode, AliRtcEngineBasicQualityMode, AliRtcEngineHighQualityMode,
        AliRtcEngineStereoHighQualityMode, AliRtcEngineSuperHighQualityMode, AliRtcEngineStereoSuperHighQualityMode
    }

    public enum AliRtcAudioScenario { AliRtcSceneDefaultMode, AliRtcSceneEducationMode, AliRtcSceneMediaMode, AliRtcSceneMusicMode }

    public enum AliRtcAudioSource { AliRtcAudioSourceCaptured, AliRtcAudioSourceProcessCaptured, AliRtcAudioSourcePub, AliRtcAudioSourcePlayback, AliRtcAudioSourceRemoteUser }

    public enum AliRtcAudioSampleRate { AliRtcAudioSampleRate_8000, AliRtcAudioSampleRate_11025, AliRtcAudioSampleRate_16000, AliRtcAudioSampleRate_22050, AliRtcAudioSampleRate_32000, AliRtcAudioSampleRate_44100, AliRtcAudioSampleRate_48000 }

    public enum AliRtcAudioNumChannel { AliRtcMonoAudio, AliRtcStereoAudio }

    public enum AliRtcAudioFrameObserverOperationMode { AliRtcAudioFrameObserverOperationModeReadOnly, AliRtcAudioFrameObserverOperationModeWriteOnly, AliRtcAudioFrameObserverOperationModeReadWrite }

    public enum AliRtcDataMsgType { AliEngineDataMsgNone, AliEngineDataMsgCustom }

    public enum AliRtcMuteLocalAudioMode { AliRtcMuteLocalAudioDefault, AliRtcMuteLocalAudioAll, AliRtcMuteLocalAudioMax, AliRtcMuteLocalAudioOnlyMic }

    public enum AliRtcRenderMode { AliRtcRenderModeAuto, AliRtcRenderModeStretch, AliRtcRenderModeFill, AliRtcRenderModeClip }

    public enum AliRtcRenderMirrorMode { AliRtcRenderMirrorModeOnlyFront, AliRtcRenderMirrorModeAllEnabled, AliRtcRenderMirrorModeAllDisable }

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth }

    public enum AliRtcAudioTrack { AliRtcAudioTrackNo, AliRtcAudioTrackMic, AliRtcAudioTrackDual }

    public enum AliRtcVideoFormat { AliRtcVideoFormatUNKNOW, AliRtcVideoFormatBGRA, AliRtcVideoFormatI420, AliRtcVideoFormatNV21, AliRtcVideoFormatNV12, AliRtcVideoFormatRGBA }

    public enum AliRtcVideoEncoderOrientationMode { AliRtcVideoEncoderOrientationModeAdaptive, AliRtcVideoEncoderOrientationModeFixedLandscape, AliRtcVideoEncoderOrientationModeFixedPortrait }

    public enum AliRtcVideoEncoderFrameRate {
        AliRtcVideoEncoderFrameRate_FPS_5(5), AliRtcVideoEncoderFrameRate_FPS_10(10), AliRtcVideoEncoderFrameRate_FPS_15(15),
        AliRtcVideoEncoderFrameRate_FPS_20(20), AliRtcVideoEncoderFrameRate_FPS_25(25), AliRtcVideoEncoderFrameRate_FPS_30(30);

        public final int value;

        AliRtcVideoEncoderFrameRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AliRtcSubscribeState { AliRtcStatsSubscribeIdle, AliRtcStatsNoSubscribe, AliRtcStatsSubscribing, AliRtcStatsSubscribed; public int getValue() { return ordinal(); } }

    public enum AliRtcPublishState { AliRtcStatsPublishIdle, AliRtcStatsNoPublish, AliRtcStatsPublishing, AliRtcStatsPublished }

    public enum AliRtcConnectionStatus { AliRtcConnectionStatusInit, AliRtcConnectionStatusDisconnected, AliRtcConnectionStatusConnecting, AliRtcConnectionStatusConnected, AliRtcConnectionStatusReconnecting, AliRtcConnectionStatusFailed; public int getValue() { return ordinal(); } }

    public enum AliRtcConnectionStatusChangeReason { AliRtcConnectionChangedDummyReason, AliRtcConnectionMediaPathChanged, AliRtcConnectionSignalingHeartbeatTimeout, AliRtcConnectionSignalingHeartbeatAlive, AliRtcConnectionSignalingHttpDnsResolved, AliRtcConnectionSignalingHttpDnsFailure, AliRtcConnectionSignalingGslbFailure, AliRtcConnectionSignalingGslbSucccess, AliRtcConnectionSignalingJoinChannelFailure, AliRtcConnectionSignalingJoinChannelSuccess, AliRtcConnectionSignalingLeaveChannel, AliRtcConnectionSignalingConnecting, AliRtcConnectionChangedNetworkInterrupted; public int getValue() { return ordinal(); } }

    public enum AliRtcEngineLocalDeviceType { AliRtcEngineLocalDeviceTypeUnknown, AliRtcEngineLocalDeviceTypeMic, AliRtcEngineLocalDeviceTypeSpeaker, AliRtcEngineLocalDeviceTypeAudioDevice, AliRtcEngineLocalDeviceTypeCamera, AliRtcEngineLocalDeviceTypeDisplay, AliRtcEngineLocalDeviceTypeVideoDevice }

    public enum AliRtcEngineLocalDeviceExceptionType { AliRtcEngineLocalDeviceExceptionTypeUnknown, AliRtcEngineLocalDeviceExceptionTypeMicOpenFail, AliRtcEngineLocalDeviceExceptionTypeMicInterrupt, AliRtcEngineLocalDeviceExceptionTypeMicAuthFail, AliRtcEngineLocalDeviceExceptionTypeMicNotAvailable, AliRtcEngineLocalDeviceExceptionTypeSpeakerOpenFail, AliRtcEngineLocalDeviceExceptionTypeSpeakerInterrupt, AliRtcEngineLocalDeviceExceptionTypeSpeakerNotAvailable, AliRtcEngineLocalDeviceExceptionTypeAudioDeviceException, AliRtcEngineLocalDeviceExceptionTypeCameraOpenFail, AliRtcEngineLocalDeviceExceptionTypeCameraInterrupt, AliRtcEngineLocalDeviceExceptionTypeVideoDeviceException }

    public enum AliRtcAudioAccompanyStateCode { AliRtcAudioAccompanyStarted, AliRtcAudioAccompanyStopped, AliRtcAudioAccompanyPaused, AliRtcAudioAccompanyResumed, AliRtcAudioAccompanyEnded, AliRtcAudioAccompanyBuffering, AliRtcAudioAccompanyBufferingEnd, AliRtcAudioAccompanyFailed }

    public enum AliRtcAudioAccompanyErrorCode { AliRtcAudioAccompanyNoError, AliRtcAudioAccompanyOpenFailed, AliRtcAudioAccompanyDecodeFailed }

    public enum AliRtcAudioRouteType { AliRtcAudioRouteTypeDefault, AliRtcAudioRouteTypeHeadset, AliRtcAudioRouteTypeEarpiece, AliRtcAudioRouteTypeHeadsetNoMic, AliRtcAudioRouteTypeSpeakerphone, AliRtcAudioRouteTypeLoudSpeaker, AliRtcAudioRouteTypeBlueTooth }

    public enum AliRtcUserOfflineReason { AliRtcUserOfflineQuit, AliRtcUserOfflineDropped, AliRtcUserOfflineBecomeAudience; public int getValue() { return ordinal(); } }

    public enum AliRtcVideoState { AliRtcVideoStateNone, AliRtcVideoStateStopped, AliRtcVideoStateStarted, AliRtcVideoStateFailed }

    public enum AliRtcVideoReason { AliRtcVideoReasonNone, AliRtcVideoReasonLocalMute, AliRtcVideoReasonLocalUnmute, AliRtcVideoReasonRemoteMute, AliRtcVideoReasonRemoteUnmute, AliRtcVideoReasonRemoteOffline }

    public static class AliRtcStats {
        public long sent_kbitrate;
        public long rcvd_kbitrate;
        public long sent_bytes;
        public long rcvd_bytes;
        public long video_rcvd_kbitrate;
        public long video_sent_kbitrate;
        public long call_duration;
        public float cpu_usage;
        public float systemCpuUsage;
        public long sent_loss_rate;
        public long lastmile_delay;
    }

    public static class AliRtcLocalAudioStats {
        public AliRtcAudioTrack track;
        public int numChannel;
        public int sampleRate;
        public int sentBitrate;
        public int sentSamplerate;
    }

    public static class AliRtcLocalVideoStats {
        public AliRtcVideoTrack track;
        public int targetEncodeBitrate;
        public int actualEncodeBitrate;
        public int sentBitrate;
        public int sentFps;
        public int encodeFps;
    }

    public static class AliRtcRemoteAudioStats {
        public String userId;
        public AliRtcAudioTrack audioTrack;
        public int quality;
        public int audioLossRate;
        public int rcvdBitrate;
        public int totalFrozenTimes;
        public int networkTransportDelay;
        public int jitterBufferDelay;
    }

    public static class AliRtcRemoteVideoStats {
        public String userId;
        public AliRtcVideoTrack track;
        public int width;
        public int height;
        public int decodeFps;
        public int renderFps;
        public int frozenTimes;
    }

    public static class AliRtcAudioVolume {
        public String mUserId;
        public int mVolume;
        public int mSpeechstate;
    }

    public static class AliRtcDataChannelMsg {
        public AliRtcDataMsgType type = AliRtcDataMsgType.AliEngineDataMsgNone;
        public byte[] data;
        public long networkTime;
        public int progress;
    }

    public static class AliRtcAudioFileInfo {
        public String filePath;
        public int durationMs;
    }

    public static class AliRtcAudioAccompanyConfig {
        public boolean onlyLocalPlay;
        public boolean replaceMic;
        public int loopCycles = 1;
        public int startPosMs;
        public int publishVolume = 100;
        public int playoutVolume = 100;
    }

    public static class AliRtcAudioEffectConfig {
        public boolean needPublish;
        public int loopCycles = 1;
        public int startPosMs;
        public int publishVolume = 50;
        public int playoutVolume = 50;
    }

    public static class AliRtcAudioFrameObserverConfig {
        public AliRtcAudioSampleRate sampleRate = AliRtcAudioSampleRate.AliRtcAudioSampleRate_48000;
        public AliRtcAudioNumChannel channels = AliRtcAudioNumChannel.AliRtcMonoAudio;
        public AliRtcAudioFrameObserverOperationMode mode = AliRtcAudioFrameObserverOperationMode.AliRtcAudioFrameObserverOperationModeReadOnly;
    }

    public static class AliRtcExternalAudioStreamConfig {
        public int sampleRate = 48000;
        public int channels = 1;
        public int publishVolume = 100;
        public int playoutVolume = 100;
    }

    public static class AliRtcAudioFrame {
        public byte[] data;
        public int numSamples;
        public int bytesPerSample;
        public int numChannels;
        public int samplesPerSec;
    }

    public static class AliRtcVideoCanvas {
        public View view;
        public AliRtcRenderMode renderMode = AliRtcRenderMode.AliRtcRenderModeAuto;
        public AliRtcRenderMirrorMode mirrorMode = AliRtcRenderMirrorMode.AliRtcRenderMirrorModeOnlyFront;
    }

    public static class AliRtcVideoDimensions {
        public int width;
        public int height;

        public AliRtcVideoDimensions() {
        }

        public AliRtcVideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class AliRtcVideoEncoderConfiguration {
        public AliRtcVideoDimensions dimensions = new AliRtcVideoDimensions(640, 480);
        public int frameRate = 15;
        public int bitrate;
        public int minBitrate;
        public AliRtcVideoEncoderOrientationMode orientationMode = AliRtcVideoEncoderOrientationMode.AliRtcVideoEncoderOrientationModeAdaptive;
    }

    public static class AliRtcRawDataFrame {
        public AliRtcVideoFormat format;
        public byte[] frame;
        public int width;
        public int height;
        public int[] lineSize = new int[4];
        public int rotation;

        public AliRtcRawDataFrame() {
        }

        public AliRtcRawDataFrame(byte[] frame, AliRtcVideoFormat format, int width, int height, int[] lineSize, int rotation, int length) {
            this.frame = frame;
            this.format = format;
            this.width = width;
            this.height = height;
            this.lineSize = lineSize;
            this.rotation = rotation;
        }
    }

    /** Raw audio hooks; the stand-in engine produces no audio, so none is called. */
    public abstract static class AliRtcAudioFrameObserver {
        public boolean onCapturedAudioFrame(AliRtcAudioFrame frame) { return false; }
        public boolean onProcessCapturedAudioFrame(AliRtcAudioFrame frame) { return false; }
        public boolean onPublishAudioFrame(AliRtcAudioFrame frame) { return false; }
        public boolean onPlaybackAudioFrame(AliRtcAudioFrame frame) { return false; }
        public boolean onMixedAllAudioFrame(AliRtcAudioFrame frame) { return false; }
        public boolean onRemoteUserAudioFrame(String uid, AliRtcAudioFrame frame) { return false; }
    }

    /** Volume reports; the stand-in engine hears nobody, so none is sent. */
    public abstract static class AliRtcAudioVolumeObserver {
        public void onAudioVolume(List<AliRtcAudioVolume> speakers, int totalVolume) { }
        public void onActiveSpeaker(String uid) { }
    }
}
