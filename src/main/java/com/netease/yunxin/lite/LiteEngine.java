/*
 * Java peer of a native media engine. Native code constructs each instance with an engine handle
 * and a sink handle. Every public method is a native call that returns a primitive, a String or a
 * session-info object. The private @CalledByNative accessors let native code store six long
 * handles on the Java object, read them back, and fetch the read and write halves of one shared
 * ReentrantReadWriteLock. No Java code in this class reads those handles or takes the lock itself,
 * so their meaning and any locking order are set on the native side.
 */
package com.netease.yunxin.lite;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.model.LiteSDKAudioEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameObserver;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameRequestFormat;
import com.netease.yunxin.lite.model.LiteSDKCameraCaptureConfiguration;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioEffectOption;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioMixingOption;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKJoinParameter;
import com.netease.yunxin.lite.model.LiteSDKMediaCryptoConfig;
import com.netease.yunxin.lite.model.LiteSDKMediaRelayItem;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsObserver;
import com.netease.yunxin.lite.model.LiteSDKPreDecodeObserver;
import com.netease.yunxin.lite.model.LiteSDKReverbParam;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.LiteSDKSpatializerRoomProperty;
import com.netease.yunxin.lite.model.LiteSDKTakeSnapshotCallback;
import com.netease.yunxin.lite.model.LiteSDKVideoCanvas;
import com.netease.yunxin.lite.model.LiteSDKVideoCorrectionConfiguration;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodeConfig;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKVideoEncoderQosObserver;
import com.netease.yunxin.lite.model.LiteSDKVideoFrame;
import com.netease.yunxin.lite.model.LiteSDKVirtualBackgroundSource;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskCallback;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskInfo;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkConfig;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Native code binds to the private members by name and signature, so none may be renamed, removed
 * or retyped just because no Java caller uses them. Likewise, each native method below fails with
 * UnsatisfiedLinkError once its signature no longer matches the native library.
 */
@Keep
public class LiteEngine {
    /**
     * The constructor does not set these four handles, so each reads 0 until native code calls its
     * setter.
     */
    private long mAudioFrameObserverNativeHandle;
    private long mMediaStatsObserverNativeHandle;
    private long mNativeHandle;
    private long mPreDecodeObserverNativeHandle;

    private long mSinkNativeHandle;
    /**
     * The read and write locks handed out below always belong to this one ReentrantReadWriteLock
     * for the life of the object.
     */
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    private long mVideoEncoderQosObserverNativeHandle;

    @CalledByNative
    private LiteEngine(long nativeHandle, long sinkNativeHandle) {
        this.mNativeHandle = nativeHandle;
        this.mSinkNativeHandle = sinkNativeHandle;
    }

    @CalledByNative
    private long getAudioFrameObserverNativeHandle() {
        return this.mAudioFrameObserverNativeHandle;
    }

    @CalledByNative
    private long getMediaStatsObserverNativeHandle() {
        return this.mMediaStatsObserverNativeHandle;
    }

    @CalledByNative
    private long getNativeHandle() {
        return this.mNativeHandle;
    }

    @CalledByNative
    private long getPreDecodeObserverNativeHandle() {
        return this.mPreDecodeObserverNativeHandle;
    }

    /**
     * A holder of this read lock excludes, and is excluded by, a holder of the write lock from
     * getWriteLock; both halves are reentrant.
     */
    @CalledByNative
    private Lock getReadLock() {
        return this.mReadWriteLock.readLock();
    }

    @CalledByNative
    private long getSinkNativeHandle() {
        return this.mSinkNativeHandle;
    }

    @CalledByNative
    private long getVideoEncoderQosObserverNativeHandle() {
        return this.mVideoEncoderQosObserverNativeHandle;
    }

    @CalledByNative
    private Lock getWriteLock() {
        return this.mReadWriteLock.writeLock();
    }

    @CalledByNative
    private void setAudioFrameObserverNativeHandle(long handle) {
        this.mAudioFrameObserverNativeHandle = handle;
    }

    @CalledByNative
    private void setMediaStatsObserverNativeHandle(long handle) {
        this.mMediaStatsObserverNativeHandle = handle;
    }

    /**
     * Replaces the engine handle given at construction; later getNativeHandle calls return the new
     * value.
     */
    @CalledByNative
    private void setNativeHandle(long handle) {
        this.mNativeHandle = handle;
    }

    @CalledByNative
    private void setPreDecodeObserverNativeHandle(long handle) {
        this.mPreDecodeObserverNativeHandle = handle;
    }

    @CalledByNative
    private void setSinkNativeHandle(long handle) {
        this.mSinkNativeHandle = handle;
    }

    @CalledByNative
    private void setVideoEncoderQosObserverNativeHandle(long handle) {
        this.mVideoEncoderQosObserverNativeHandle = handle;
    }

    /**
     * Every method from here on is implemented in the native library and throws
     * UnsatisfiedLinkError if called before that library is loaded.
     */
    public native int addExtraTemplate(int id, String path);

    public native int addLiveStreamTask(LiteSDKLiveStreamTaskInfo taskInfo, LiteSDKLiveStreamTaskCallback taskCallback);

    public native int adjustChannelPlaybackSignalVolume(int volume);

    public native int adjustLoopbackRecordingSignalVolume(int volume);

    public native int adjustPlaybackSignalVolume(int volume);

    public native int adjustRecordingSignalVolume(int volume);

    /**
     * Users are identified by a long uid throughout, while stream and media kinds are passed as
     * plain int codes.
     */
    public native int adjustUserPlaybackSignalVolume(long uid, int volume);

    public native int destroyBeauty();

    public native int enableAudioVolumeIndication(boolean enabled, long interval, boolean enableSpectrum);

    public native int enableBeauty(boolean enabled);

    public native int enableDualStreamMode(boolean enabled);

    public native int enableEarback(boolean enabled, int earbackVolume);

    public native int enableLocalAudio(boolean enabled, int mediaType);

    public native int enableLocalData(boolean enabled);

    public native int enableLocalVideo(boolean enabled, int streamType);

    public native int enableLocalVideoCorrection(boolean enabled);

    public native int enableLoopbackRecording(boolean enabled, Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback);

    public native int enableMediaCrypto(LiteSDKMediaCryptoConfig config);

    public native int enableMediaPub(boolean enabled, int pubMediaMask);

    public native int enableSpatializer(boolean enabled, boolean applyToTeam);

    public native int enableSpatializerRoomEffects(boolean enabled);

    public native int enableSuperResolution(boolean enabled);

    public native int enableVirtualBackground(boolean enabled, LiteSDKVirtualBackgroundSource backgroundSource);

    /**
     * Takes a string and returns an int; nothing in Java checks or parses params.
     */
    public native int executePrivateApi(String params);

    public native int getAudioMixingCurrentPosition();

    public native int getAudioMixingDuration();

    public native int getAudioMixingPitch();

    public native int getAudioMixingPlaybackVolume();

    public native int getAudioMixingSendVolume();

    public native int getBeautyEffectValue(int key, Float value);

    public native float getCameraCurrentZoom();

    public native float getCameraMaxZoom();

    public native String getChannelName();

    public native int getConnectionState();

    public native int getCurrentCamera();

    public native long getEffectCurrentPosition(int id);

    public native long getEffectDuration(int id);

    public native int getEffectPitch(int id);

    public native int getEffectPlaybackVolume(int id);

    public native int getEffectSendVolume(int id);

    public native boolean getLoudspeakerMode();

    public native long getMainChannelUid();

    public native long getNtpTimeOffset();

    /**
     * Both the arguments and the result are strings; no parsing of them happens on the Java side.
     */
    public native String getParameters(String key, String params);

    public native LiteSDKSessionInfo getRoomSessionInfo();

    public native int initBeauty(String path);

    public native int initSpatializer();

    /**
     * initialize, join, leave and unInitialize are separate native calls; this class does not
     * enforce any order between them.
     */
    public native int initialize(LiteSDKEngineParameter parameter);

    public native boolean isCameraExposurePositionSupported();

    public native boolean isCameraFocusSupported();

    public native boolean isCameraTorchOn();

    public native boolean isCameraTorchSupported();

    public native boolean isCameraZoomSupported();

    public native boolean isChannelJoinedWithUserId(String channelName, long uid);

    public native boolean isPlayoutDeviceMute();

    public native boolean isRecordDeviceMute();

    public native int join(LiteSDKJoinParameter joinParam);

    public native int leave();

    public native int muteLocalAudio(boolean muted, int mediaType);

    public native int muteLocalVideo(boolean muted, int streamType);

    public native int pauseAllEffects();

    public native int pauseAudioMixing();

    public native int pauseEffect(int id);

    public native int playEffect(int id, LiteSDKCreateAudioEffectOption audioEffectOption);

    public native int pullExternalAudioFrame(ByteBuffer audioData, int lengthInByte);

    public native int pushExternalAudioEncodedFrame(int streamType, LiteSDKAudioEncodedFrame audioEncodedFrame);

    /**
     * Raw audio arrives as a byte[], with the sample count, rate, channel count, timestamp and
     * frame index passed as separate arguments; the encoded-frame variant above wraps its data in
     * one object instead.
     */
    public native int pushExternalAudioFrame(byte[] data, int sample, int sampleRate, int numberOfChannels, long timeStamp, int audioFrameIndex);

    public native int pushExternalVideoEncodedFrame(int streamType, LiteSDKVideoEncodedFrame videoEncodedFrame);

    public native int pushExternalVideoFrame(int streamType, LiteSDKVideoFrame videoFrame);

    public native int removeExtraTemplate(int id);

    public native int removeLiveStreamTask(String taskId, LiteSDKLiveStreamTaskCallback taskCallback);

    public native int reportApiEvent(String key, int errorCode, String data);

    public native int reportCustomEvent(String channelId, String key, String data);

    public native int reportNotifyConsEvent(String event, long data);

    public native int resumeAllEffects();

    public native int resumeAudioMixing();

    public native int resumeEffect(int id);

    /**
     * len is passed apart from data, so it can differ from data.length; Java does not compare the
     * two.
     */
    public native int sendData(byte[] data, long len);

    public native int sendSEIMessage(String sei, int repeatTimes);

    public native int setAudioEffectPreset(int preset);

    public native int setAudioFocusMode(int mode);

    public native int setAudioFrameObserver(LiteSDKAudioFrameObserver listener);

    public native int setAudioMixingPitch(int pitch);

    public native int setAudioMixingPlaybackVolume(int volume);

    public native int setAudioMixingPosition(long pos);

    public native int setAudioMixingSendVolume(int volume);

    public native int setAudioProfile(int profile, int scenario);

    public native int setAudioRecvRange(int range, int maxRange, int ear);

    /**
     * Takes only an array, whereas setSubscribeAudioBlocklist below also takes an explicit length.
     */
    public native int setAudioSubscribeOnlyBy(long[] uids);

    public native int setBeautyEffect(int key, float value);

    public native int setCameraCaptureConfig(LiteSDKCameraCaptureConfiguration captureConfig, int index);

    public native int setCameraExposurePosition(float x, float y);

    public native int setCameraFocusPosition(float x, float y);

    public native int setCameraTorchOn(boolean isOn);

    public native int setCameraZoomFactor(float factor);

    public native int setChannelProfile(int channelProfile);

    public native int setCloudProxy(int proxyType);

    public native int setEarbackVolume(int volume);

    public native int setEffectPitch(int id, int pitch);

    public native int setEffectPlaybackVolume(int id, int volume);

    public native int setEffectPosition(int id, long seconds);

    public native int setEffectSendVolume(int id, int volume);

    public native int setExternalAudioRender(boolean enabled, int sampleRate, int channels);

    public native int setExternalAudioSource(boolean enabled, int sampleRate, int channels, int sampleBytes);

    public native int setExternalVideoSource(boolean enabled, int streamType);

    public native int setHighPriorityRemoteAudioStream(boolean isHigh, long uid, int streamType);

    public native int setInitializeDone(long uid);

    public native int setLocalMediaPriority(int priority, boolean preemptive);

    public native int setLocalVideoCorrectionConfig(boolean enabled, LiteSDKVideoCorrectionConfiguration correctionConfig);

    public native int setLocalVideoMirrorMode(int index, int mode);

    public native int setLocalVideoWatermarkConfigs(int type, LiteSDKVideoWatermarkConfig configs);

    public native int setLocalVoiceEqualization(int index, int value);

    /**
     * The only pitch setter that takes a double; setAudioMixingPitch and setEffectPitch take an
     * int.
     */
    public native int setLocalVoicePitch(double pitch);

    public native int setLocalVoiceReverbParam(LiteSDKReverbParam reverbParam);

    public native int setLoudspeakerMode(boolean enabled);

    public native int setMediaStatsObserver(LiteSDKMediaStatsObserver observer);

    public native int setMixedAudioFrameParameters(LiteSDKAudioFrameRequestFormat frameRequestFormat);

    public native int setPlaybackAudioFrameParameters(LiteSDKAudioFrameRequestFormat frameRequestFormat);

    public native int setPlayoutDeviceMute(boolean mute);

    public native int setPreDecodeObserver(LiteSDKPreDecodeObserver listener);

    public native int setPublishFallbackOption(int option);

    public native int setRangeAudioMode(int mode);

    public native int setRangeAudioTeamID(int id);

    public native int setRecordDeviceMute(boolean mute);

    public native int setRecordingAudioFrameParameters(LiteSDKAudioFrameRequestFormat frameRequestFormat);

    public native int setSpatializerRenderMode(int seatID);

    public native int setSpatializerRoomProperty(LiteSDKSpatializerRoomProperty properties);

    public native int setStreamAlignmentProperty(boolean enabled);

    public native int setSubscribeAudioAllowlist(long[] uidArray);

    /**
     * length is passed apart from uidArray and can differ from uidArray.length; Java does not
     * compare the two.
     */
    public native int setSubscribeAudioBlocklist(long[] uidArray, int length);

    public native int setSubscribeFallbackOption(int option);

    public native int setUserRole(int role);

    public native int setVideoEncoderConfig(LiteSDKVideoEncodeConfig config, int videoConfigIndex);

    public native int setVideoEncoderQosObserver(LiteSDKVideoEncoderQosObserver observer);

    public native int setVoiceBeautifierPreset(int presetId);

    public native int setupLocalCanvas(int videoConfigIndex, LiteSDKVideoCanvas videoCanvas);

    public native int setupRemoteCanvas(long uid, int streamType, LiteSDKVideoCanvas videoCanvas);

    public native int startAudioDump();

    public native int startAudioDumpWithType(int audioDumpType);

    public native int startAudioMixing(LiteSDKCreateAudioMixingOption option);

    public native int startAudioRecording(String audioRecordingPath, int sampleRate, int quality);

    public native int startAudioRecordingWithConfig(String audioRecordingPath, int sampleRate, int channel, int quality, int position);

    public native int startMediaRelayInfos(LiteSDKMediaRelayItem[] items);

    public native int startPreview(int streamType);

    public native int startScreenCapture(LiteSDKVideoEncodeConfig config);

    public native int stopAllEffects();

    public native int stopAudioDump();

    public native int stopAudioMixing();

    public native int stopAudioRecording();

    public native int stopEffect(int id);

    public native int stopMediaRelayInfos();

    public native int stopPreview(int streamType);

    public native int stopScreenCapture();

    public native int subscribeAllRemoteAudio(boolean enabled);

    /**
     * The argument order is enabled, uid, streamType; subscribeRemoteVideo below orders its
     * arguments differently.
     */
    public native int subscribeRemoteAudio(boolean enabled, long uid, int streamType);

    public native int subscribeRemoteData(boolean enabled, long uid);

    /**
     * Here the uid comes last, after two int codes. Since requestTypeInt and streamType are both
     * int, swapping them still compiles, and an int passed where uid is expected silently widens
     * to long.
     */
    public native int subscribeRemoteVideo(boolean enabled, int requestTypeInt, int streamType, long uid);

    public native int switchCamera();

    public native int switchCameraWithPosition(int position);

    public native int switchChannel(LiteSDKJoinParameter joinParam);

    public native int takeLocalSnapshot(int videoConfigIndex, LiteSDKTakeSnapshotCallback callback);

    public native int takeRemoteSnapshot(long uid, int streamType, LiteSDKTakeSnapshotCallback callback);

    public native int unInitialize();

    public native int updateLiveStreamTask(LiteSDKLiveStreamTaskInfo liveStreamTaskInfo, LiteSDKLiveStreamTaskCallback taskCallback);

    public native int updateMediaRelayInfos(LiteSDKMediaRelayItem[] items);

    public native int updatePermissionKey(String updateKey);

    public native int updateScreenCaptureParameters(LiteSDKVideoEncodeConfig videoEncodeConfig);

    /**
     * Four separate float arrays give the position and the forward, right and up axes; Java does
     * not check their lengths.
     */
    public native int updateSelfPosition(float[] position, float[] axisForward, float[] axisRight, float[] axisUp);

    public native int uploadSdkInfo();
}
