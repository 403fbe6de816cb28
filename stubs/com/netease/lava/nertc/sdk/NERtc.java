// Stand-in for the RTC SDK's NERtc (com.netease.lava.nertc.sdk): the real-time audio/video engine. Media devices,
// codecs and media cannot be had here, so this is a plain host: it accepts every call, keeps the settings
// the app reads back (speaker, mutes, role, canvases), joins and leaves a channel with onJoinChannel/onLeaveChannel
// (and role changes) told to the registered callback, and reports CDN push tasks as done. Other users of a channel
// come from its small media server (enterChannel/exitChannel), where the replacement of the app's servers enters
// the other side of a call; it sends no audio frames or statistics.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.audio.NERtcAudioEncodedFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioRecordingConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class NERtc {
    /** The version the stand-in reports. */
    public static NERtcVersion version() {
        // The version is a fixed label, not a real build's, while the SDK's version() reports the
        // release actually linked.
        NERtcVersion version = new NERtcVersion();
        version.versionName = "stand-in";
        version.buildType = "stand-in";
        return version;
    }

    private Context context;
    private NERtcCallback callback;
    private Handler handler;
    private boolean initialized;
    private String channelName;
    private long uid;
    private int role;
    private boolean localAudio = true;
    private boolean localAudioMuted;
    private boolean localVideo;
    private boolean localVideoMuted;
    private boolean speakerphone;
    private boolean recordMuted;
    private boolean playoutMuted;
    private NERtcStatsObserver statsObserver;
    private NERtcAudioFrameObserver audioFrameObserver;
    private IVideoRender localCanvas;
    private final HashMap<Long, IVideoRender> remoteCanvas = new HashMap<>();

    /** Callbacks reach the app on the handler it set, or on the main thread. */
    private void post(Runnable task) {
        Handler h = handler;
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
        }
        h.post(task);
    }

    /**
     * No server, token or network is involved: a join succeeds whenever the engine is initialized
     * and not already in a channel. The SDK instead contacts its servers, and a join it has
     * started can still fail later through the callback.
     */
    private int join(String name, long myUid) {
        if (!initialized || channelName != null) {
            return 30005;
        }
        channelName = name;
        uid = myUid;
        long started = System.currentTimeMillis();
        // The channel id is made here from the name rather than handed out by a server: the
        // hashCode is masked to 32 unsigned bits, so a hashCode of -1 gives 4294967295, and a null
        // name gives 0.
        long channelId = name == null ? 0 : name.hashCode() & 0xffffffffL;
        post(() -> {
            NERtcCallback cb = callback;
            if (cb instanceof NERtcCallbackEx) {
                ((NERtcCallbackEx) cb).onConnectionStateChanged(3, 0);
            }
            if (cb != null) {
                // Elapsed is only the delay until this posted task runs, usually a few
                // milliseconds, whereas the SDK reports the real time the join took.
                cb.onJoinChannel(0, channelId, System.currentTimeMillis() - started, myUid);
            }
        });
        if (name != null) {
            synchronized (CHANNELS) {
                joined = this;
                LinkedHashMap<Long, Boolean> users = CHANNELS.computeIfAbsent(name, k -> new LinkedHashMap<>());
                for (Map.Entry<Long, Boolean> u : users.entrySet()) {
                    if (u.getKey() != myUid) {
                        userJoined(u.getKey(), u.getValue());
                    }
                }
                users.put(myUid, localVideo);
            }
        }
        return 0;
    }

    private int switchTo(String name) {
        if (channelName == null) {
            return 30005;
        }
        long myUid = uid;
        leaveChannel();
        return join(name, myUid);
    }

    // ---- the media server: who is in which channel. One engine runs here; the replacement of the app's servers
    // enters the other side of a call as that side's engine would join, and the engine in the channel hears of it ----

    /** The users in each channel, with whether each sends video. */
    private static final HashMap<String, LinkedHashMap<Long, Boolean>> CHANNELS = new HashMap<>();
    /** The engine of this process that is in a channel, or null. */
    private static NERtc joined;

    /** A user joined the channel (sending video when video is true). */
    public static void enterChannel(String channel, long uid, boolean video) {
        synchronized (CHANNELS) {
            CHANNELS.computeIfAbsent(channel, k -> new LinkedHashMap<>()).put(uid, video);
            if (joined != null && channel.equals(joined.channelName) && uid != joined.uid) {
                joined.userJoined(uid, video);
            }
        }
    }

    /** A user left the channel; reason as the SDK gives it to onUserLeave. */
    public static void exitChannel(String channel, long uid, int reason) {
        synchronized (CHANNELS) {
            LinkedHashMap<Long, Boolean> users = CHANNELS.get(channel);
            if (users == null || users.remove(uid) == null) {
                return;
            }
            if (users.isEmpty()) {
                CHANNELS.remove(channel);
            }
            NERtc e = joined;
            if (e != null && channel.equals(e.channelName) && uid != e.uid) {
                e.post(() -> {
                    if (e.callback != null) {
                        e.callback.onUserLeave(uid, reason);
                    }
                });
            }
        }
    }

    /** The media server stops: nobody is in any channel any more. */
    public static void closeChannels() {
        synchronized (CHANNELS) {
            CHANNELS.clear();
        }
    }

    /**
     * Tells the callback of a user in the channel, as the SDK does: joined, then its audio and video start, and its
     * first video frame (portrait, at the standard profile's 640x360 that the app sends at).
     */
    private void userJoined(long remoteUid, boolean video) {
        post(() -> {
            if (callback != null) {
                callback.onUserJoined(remoteUid);
                callback.onUserAudioStart(remoteUid);
                if (video) {
                    callback.onUserVideoStart(remoteUid, 0);
                    if (callback instanceof NERtcCallbackEx) {
                        ((NERtcCallbackEx) callback).onFirstVideoFrameDecoded(remoteUid, 360, 640);
                    }
                }
            }
        });
    }

    /** Whether the engine sends local audio and video: enabled and not muted; audio only as a broadcaster (role 0). */
    public boolean isSendingAudio() {
        return channelName != null && role == 0 && localAudio && !localAudioMuted;
    }

    public boolean isSendingVideo() {
        return channelName != null && localVideo && !localVideoMuted;
    }

    /**
     * Only the context and callback are kept: the app key and option are ignored and nothing is
     * checked, so this never throws, although the SDK declares the Exception for a failed engine
     * setup.
     */
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        this.context = context;
        this.callback = callback;
        initialized = true;
    }

    /**
     * Always null, while the SDK hands back a channel object for the name, so code that uses the
     * result must expect null here.
     */
    public NERtcChannel createChannel(String customChannel) {
        return null;
    }

    public void setCallbackHandler(Handler listenerHandler) {
        this.handler = listenerHandler;
    }

    public int setNERtcCallback(NERtcCallback callback) {
        this.callback = callback;
        return 0;
    }

    /**
     * Every parameter is dropped, with no check, so this never throws the IllegalArgumentException
     * it declares.
     */
    public void setParameters(NERtcParameters rtcParameters) throws IllegalArgumentException {
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideo = enabled;
        return 0;
    }

    public int enableLocalVideo(NERtcVideoStreamType streamType, boolean enabled) {
        return 0;
    }

    /**
     * Always false, so no external frame is ever accepted, even after
     * setExternalVideoSource(true).
     */
    public boolean pushExternalVideoFrame(NERtcVideoFrame videoFrame) {
        return false;
    }

    public boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame videoFrame) {
        return false;
    }

    public int setExternalVideoSource(boolean enable) {
        return 0;
    }

    public int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enable) {
        return 0;
    }

    public int setExternalAudioSource(boolean enable, int sampleRate, int channel) {
        return 0;
    }

    public int pushExternalAudioFrame(NERtcAudioExternalFrame audioFrame) {
        return 0;
    }

    /**
     * The token and options are ignored; only the name and uid reach join.
     */
    public int joinChannel(String token, String channelName, long myUid, NERtcJoinChannelOptions channelOptions) {
        return join(channelName, myUid);
    }

    public int joinChannel(String token, String channelName, long myUid) {
        return join(channelName, myUid);
    }

    public int leaveChannel() {
        if (channelName == null) {
            return 30005;
        }
        String left = channelName;
        channelName = null;
        synchronized (CHANNELS) {
            if (joined == this) {
                joined = null;
            }
        }
        exitChannel(left, uid, 0);
        post(() -> {
            NERtcCallback cb = callback;
            if (cb != null) {
                cb.onLeaveChannel(0);
            }
            if (cb instanceof NERtcCallbackEx) {
                ((NERtcCallbackEx) cb).onConnectionStateChanged(1, 0);
            }
        });
        return 0;
    }

    /**
     * Derived only from whether a channel name is held, so it never shows a connecting or
     * reconnecting state as the SDK can.
     */
    public int getConnectionState() {
        return channelName != null ? 3 : 1;
    }

    public int muteLocalVideoStream(boolean mute) {
        localVideoMuted = mute;
        return 0;
    }

    public int muteLocalVideoStream(NERtcVideoStreamType streamType, boolean mute) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudio = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        localAudioMuted = mute;
        return 0;
    }

    public int muteLocalSubStreamAudio(boolean mute) {
        return 0;
    }

    public int subscribeAllRemoteAudioStreams(boolean subscribe) {
        return 0;
    }

    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        return 0;
    }

    public int subscribeRemoteSubStreamAudio(long uid, boolean subscribe) {
        return 0;
    }

    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        return 0;
    }

    /**
     * The render is only stored and never drawn to, so a canvas set here stays blank.
     */
    public int setupLocalVideoCanvas(IVideoRender render) {
        localCanvas = render;
        return 0;
    }

    public int setupLocalSubStreamVideoCanvas(IVideoRender render) {
        return 0;
    }

    public int setupRemoteVideoCanvas(IVideoRender render, long uid) {
        if (render == null) {
            remoteCanvas.remove(uid);
        } else {
            remoteCanvas.put(uid, render);
        }
        return 0;
    }

    public int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid) {
        return 0;
    }

    public int startVideoPreview() {
        return 0;
    }

    public int startVideoPreview(NERtcVideoStreamType streamType) {
        return 0;
    }

    public int stopVideoPreview() {
        return 0;
    }

    public int stopVideoPreview(NERtcVideoStreamType streamType) {
        return 0;
    }

    public int enableSuperResolution(boolean enable) {
        return 0;
    }

    public int enableBeauty(boolean enable) {
        return 0;
    }

    public int startBeauty() {
        return 0;
    }

    public void stopBeauty() {
    }

    public int addBeautyFilter(String path) {
        return 0;
    }

    public int addBeautyMakeup(String path) {
        return 0;
    }

    public int addBeautySticker(String path) {
        return 0;
    }

    public void removeBeautyFilter() {
    }

    public void removeBeautyMakeup() {
    }

    public void removeBeautySticker() {
    }

    public int setBeautyEffect(NERtcBeautyEffectType type, float level) {
        return 0;
    }

    public int setBeautyFilterLevel(float level) {
        return 0;
    }

    public int setLocalVideoWatermarkConfigs(NERtcVideoStreamType streamType, NERtcVideoWatermarkConfig config) {
        return 0;
    }

    public int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig) {
        return 0;
    }

    public int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig, NERtcVideoStreamType streamType) {
        return 0;
    }

    public int setLocalVideoConfig(NERtcVideoConfig config) {
        return 0;
    }

    public int setLocalVideoConfig(NERtcVideoConfig config, NERtcVideoStreamType streamType) {
        return 0;
    }

    public int setLocalPublishFallbackOption(int option) {
        return 0;
    }

    public int setRemoteSubscribeFallbackOption(int option) {
        return 0;
    }

    public int startAudioDump() {
        return 0;
    }

    public int startAudioDumpWithType(int type) {
        return 0;
    }

    public int stopAudioDump() {
        return 0;
    }

    /**
     * The observer is stored but never called, so the app receives no statistics.
     */
    public void setStatsObserver(NERtcStatsObserver observer) {
        statsObserver = observer;
    }

    /**
     * The observer is stored but never given audio frames.
     */
    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return 0;
    }

    public void setVideoCallback(NERtcVideoCallback videoCallback, boolean textureWithI420) {
    }

    public void postOnGLThread(Runnable runnable) {
    }

    public boolean isSpeakerphoneOn() {
        return speakerphone;
    }

    public int setSpeakerphoneOn(boolean default_to_speaker) {
        speakerphone = default_to_speaker;
        return 0;
    }

    public boolean isPlayoutDeviceMute() {
        return playoutMuted;
    }

    public int setPlayoutDeviceMute(boolean mute) {
        playoutMuted = mute;
        return 0;
    }

    public boolean isRecordDeviceMute() {
        return recordMuted;
    }

    public int setRecordDeviceMute(boolean mute) {
        recordMuted = mute;
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int initSpatializer() {
        return 0;
    }

    public int enableSpatializer(boolean enabled, boolean applyToTeam) {
        return 0;
    }

    public int enableSpatializerRoomEffects(boolean enabled) {
        return 0;
    }

    public int setSpatializerRenderMode(NERtcSpatializerRenderMode renderMode) {
        return 0;
    }

    public int setRangeAudioTeamID(int teamID) {
        return 0;
    }

    public int updateSelfPosition(NERtcPositionInfo info) {
        return 0;
    }

    public int setRangeAudioMode(NERtcRangeAudioMode mode) {
        return 0;
    }

    public int setSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty) {
        return 0;
    }

    public int setAudioRecvRange(int audibleDistance, int conversationalDistance, NERtcDistanceRolloffModel mode) {
        return 0;
    }

    public int setAudioSubscribeOnlyBy(long[] uids) {
        return 0;
    }

    public int setSubscribeAudioAllowlist(long[] uids) {
        return 0;
    }

    public int setSubscribeAudioBlocklist(long[] uids, NERtcAudioStreamType type) {
        return 0;
    }

    public int setClientRole(int role1) {
        int old = role;
        role = role1;
        if (channelName != null && old != role1) {
            post(() -> {
                if (callback != null) {
                    callback.onClientRoleChange(old, role1);
                }
            });
        }
        return 0;
    }

    public void setStreamAlignmentProperty(boolean enable) {
    }

    public int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback rtcLiveTaskCallback) {
        if (channelName == null || taskInfo == null) {
            return 30005;
        }
        post(() -> {
            if (rtcLiveTaskCallback != null) {
                rtcLiveTaskCallback.onAddLiveStreamTask(taskInfo.taskId, 0);
            }
        });
        return 0;
    }

    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback rtcLiveTaskCallback) {
        if (channelName == null || taskInfo == null) {
            return 30005;
        }
        post(() -> {
            if (rtcLiveTaskCallback != null) {
                rtcLiveTaskCallback.onUpdateLiveStreamTask(taskInfo.taskId, 0);
            }
        });
        return 0;
    }

    public int removeLiveStreamTask(String taskID, DeleteLiveTaskCallback rtcLiveTaskCallback) {
        if (channelName == null) {
            return 30005;
        }
        post(() -> {
            if (rtcLiveTaskCallback != null) {
                rtcLiveTaskCallback.onDeleteLiveStreamTask(taskID, 0);
            }
        });
        return 0;
    }

    public int sendSEIMsg(String msg) {
        return 0;
    }

    public int sendSEIMsg(String msg, NERtcVideoStreamType videoStreamType) {
        return 0;
    }

    public int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long uid, NERtcExternalVideoRenderer renderer) {
        return 0;
    }

    /**
     * Nothing switches and the result is always 0, even on a device without a second camera.
     */
    public int switchCamera() {
        return 0;
    }

    public int switchCameraWithPosition(int position) {
        return 0;
    }

    /**
     * The token is ignored; a switch leaves the current channel and joins the new one under the
     * same uid, so the callback hears onLeaveChannel and then onJoinChannel.
     */
    public int switchChannel(String token, String channelName) {
        return switchTo(channelName);
    }

    public int switchChannel(String token, String channelName, NERtcJoinChannelOptions channelOptions) {
        return switchTo(channelName);
    }

    public int getCurrentCamera() {
        return 0;
    }

    public int enableEarback(boolean enabled, int volume) {
        return 0;
    }

    public int setEarbackVolume(int volume) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        return 0;
    }

    public long getNtpTimeOffset() {
        return 0;
    }

    /**
     * Each camera capability query here gives false on every device, where the SDK answers from
     * the camera actually in use.
     */
    public boolean isCameraZoomSupported() {
        return false;
    }

    public void setCameraZoomFactor(int factor) {
    }

    public int getCameraMaxZoom() {
        return 0;
    }

    public int getCameraCurrentZoom() {
        return 0;
    }

    public boolean isCameraExposurePositionSupported() {
        return false;
    }

    public int setCameraExposurePosition(float x, float y) {
        return 0;
    }

    public boolean isCameraFocusSupported() {
        return false;
    }

    public int setCameraFocusPosition(float x, float y) {
        return 0;
    }

    public boolean isCameraTorchSupported() {
        return false;
    }

    public int setCameraTorchOn(boolean on) {
        return 0;
    }

    public int adjustChannelPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int startAudioMixing(NERtcCreateAudioMixingOption option) {
        return 0;
    }

    public int stopAudioMixing() {
        return 0;
    }

    public int pauseAudioMixing() {
        return 0;
    }

    public int resumeAudioMixing() {
        return 0;
    }

    public int setAudioMixingSendVolume(int volume) {
        return 0;
    }

    public int getAudioMixingSendVolume() {
        return 0;
    }

    public int setAudioMixingPlaybackVolume(int volume) {
        return 0;
    }

    public int getAudioMixingPlaybackVolume() {
        return 0;
    }

    public int setAudioMixingPitch(int pitch) {
        return 0;
    }

    public int getAudioMixingPitch() {
        return 0;
    }

    public int setAudioMixingPosition(long playbackPosition) {
        return 0;
    }

    /**
     * Mixing durations and positions read 0, because no audio file is ever opened.
     */
    public long getAudioMixingDuration() {
        return 0;
    }

    public long getAudioMixingCurrentPosition() {
        return 0;
    }

    public int playEffect(int effectId, NERtcCreateAudioEffectOption option) {
        return 0;
    }

    public int stopEffect(int effectId) {
        return 0;
    }

    public int pauseEffect(int effectId) {
        return 0;
    }

    public int stopAllEffects() {
        return 0;
    }

    public int pauseAllEffects() {
        return 0;
    }

    public int resumeEffect(int effectId) {
        return 0;
    }

    public int resumeAllEffects() {
        return 0;
    }

    public int setEffectSendVolume(int effectId, int volume) {
        return 0;
    }

    public int getEffectSendVolume(int effectId) {
        return 0;
    }

    public int setEffectPlaybackVolume(int effectId, int volume) {
        return 0;
    }

    public int getEffectPlaybackVolume(int effectId) {
        return 0;
    }

    public long getEffectDuration(int effectId) {
        return 0;
    }

    public long getEffectCurrentPosition(int effectId) {
        return 0;
    }

    public int setEffectPosition(int effectId, long pos) {
        return 0;
    }

    public int setEffectPitch(int effectId, int pitch) {
        return 0;
    }

    public int getEffectPitch(int effectId) {
        return 0;
    }

    public int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        return 0;
    }

    public int setAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {
        return 0;
    }

    public int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        return 0;
    }

    public int setPreDecodeObserver(NERtcPreDecodeObserver observer) {
        return 0;
    }

    public int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        return 0;
    }

    public int setLocalVoiceReverbParam(NERtcReverbParam reverbParam) {
        return 0;
    }

    public int setAudioEffectPreset(int preset) {
        return 0;
    }

    public int setVoiceBeautifierPreset(int preset) {
        return 0;
    }

    public int setExternalAudioRender(boolean enable, int sampleRate, int channels) {
        return 0;
    }

    public int setExternalSubStreamAudioSource(boolean enable, int sampleRate, int channels) {
        return 0;
    }

    public int pushExternalSubStreamAudioFrame(NERtcAudioExternalFrame frame) {
        return 0;
    }

    public int startAudioRecording(String path, int sampleRate, int quality) {
        return 0;
    }

    public int startAudioRecordingWithConfig(NERtcAudioRecordingConfiguration config) {
        return 0;
    }

    public int stopAudioRecording() {
        return 0;
    }

    public int setAudioFocusMode(int mode) {
        return 0;
    }

    public int enableAudioVolumeIndication(boolean enable, int interval) {
        return 0;
    }

    public int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad) {
        return 0;
    }

    public int enableLocalSubStreamAudio(boolean enabled) {
        return 0;
    }

    public int enableMediaPub(int mediaType, boolean enable) {
        return 0;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        return 0;
    }

    public int setVideoEncoderQosObserver(NERtcVideoEncoderQosObserver observer) {
        return 0;
    }

    public int enableLoopbackRecording(boolean enable, Intent intent, MediaProjection.Callback callback) {
        return 0;
    }

    public int adjustLoopBackRecordingSignalVolume(int volume) {
        return 0;
    }

    public int enableEncryption(boolean enabled, NERtcEncryptionConfig config) {
        return 0;
    }

    public int setRemoteHighPriorityAudioStream(boolean enabled, long uid) {
        return 0;
    }

    public int setLocalMediaPriority(int priority, boolean isPreemptive) {
        return 0;
    }

    public int enableVideoCorrection(boolean enabled) {
        return 0;
    }

    public int setVideoCorrectionConfig(NERtcVideoCorrectionConfiguration config) {
        return 0;
    }

    public int enableVirtualBackground(boolean enabled, NERtcVirtualBackgroundSource backgroundSource) {
        return 0;
    }

    /**
     * Always null, whatever key is asked for.
     */
    public String getParameter(String key, String engine_config) {
        return null;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setLocalVoicePitch(double pitch) {
        return 0;
    }

    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        return 0;
    }

    public int enableLocalData(boolean enable) {
        return 0;
    }

    public int subscribeRemoteData(boolean enabled, long uid) {
        return 0;
    }

    public int sendData(NERtcDataExternalFrame frame) {
        return 0;
    }

    /**
     * The snapshot callback is never called, so code that waits for a snapshot waits forever here.
     */
    public int takeLocalSnapshot(NERtcVideoStreamType type, NERtcTakeSnapshotCallback cb) {
        return 0;
    }

    public int takeRemoteSnapshot(long userId, NERtcVideoStreamType type, NERtcTakeSnapshotCallback cb) {
        return 0;
    }

    public int reportCustomEvent(String event, String label, HashMap<String, Object> params) {
        return 0;
    }

    public int startLastmileProbeTest(LastmileProbeConfig config) {
        return 0;
    }

    public int stopLastmileProbeTest() {
        return 0;
    }

    public int startScreenCapture(NERtcScreenConfig screenConfig, Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        return 0;
    }

    public void stopScreenCapture() {
    }

    public int pushExternalAudioEncodedFrame(NERtcAudioEncodedFrame nertcAudioEncodedFrame) {
        return 0;
    }

    public int pushExternalSubStreamAudioEncodedFrame(NERtcAudioEncodedFrame nertcAudioEncodedFrame) {
        return 0;
    }

    /**
     * The buffer is left as the caller passed it and 0 is returned, so no played-out audio is ever
     * read from it.
     */
    public int pullExternalAudioFrame(ByteBuffer buffer, int lengthInBytes) {
        return 0;
    }

    public int pushExternalVideoEncodedFrame(NERtcVideoStreamType nertcVideoStreamType, NERtcVideoEncodedFrame nertcVideoEncodedFrame) {
        return 0;
    }

    public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfig) {
        return 0;
    }

    public int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfig) {
        return 0;
    }

    public int stopChannelMediaRelay() {
        return 0;
    }

    public int setCloudProxy(int proxyType) {
        return 0;
    }

    public int updatePermissionKey(String permissionKey) {
        return 0;
    }

    public int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType, NERtcExternalVideoRenderer localVideoRenderer) {
        return 0;
    }

    public void uploadSdkInfo() {
    }

    /**
     * The fields are cleared so later calls see an engine that is neither initialized nor in a
     * channel, but no callback is posted.
     */
    public void release() {
        channelName = null;
        initialized = false;
        callback = null;
        statsObserver = null;
        audioFrameObserver = null;
        localCanvas = null;
        remoteCanvas.clear();
    }
}
