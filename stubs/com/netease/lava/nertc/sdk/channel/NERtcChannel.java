// Stand-in for the RTC SDK's NERtcChannel (com.netease.lava.nertc.sdk.channel): a further channel of the engine beside
// the main one (made by NERtc.createChannel; the stand-in hosts only the main channel and makes none).
package com.netease.lava.nertc.sdk.channel;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import java.util.HashMap;

/**
 * Lists the calls a further channel takes as abstract methods with no body or state, so all
 * behaviour comes from a subclass. Most return an int code, and several come as overloads with or
 * without a stream type, channel id or join options.
 */
public abstract class NERtcChannel {
    public abstract int subscribeRemoteAudioStream(long channelId, boolean mute);

    public abstract int adjustUserPlaybackSignalVolume(long channelId, int volume);

    public abstract int switchCamera();

    public abstract int switchCameraWithPosition(int pos);

    public abstract int setRemoteHighPriorityAudioStream(boolean needHighPriority, long channelId);

    public abstract int initSpatializer();

    public abstract int enableLocalData(boolean enabled);

    public abstract int setupRemoteVideoCanvas(IVideoRender render, long channelId);

    public abstract int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long channelId, NERtcExternalVideoRenderer renderer);

    public abstract int leaveChannel();

    public abstract int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enable);

    public abstract int adjustLoopBackRecordingSignalVolume(int volume);

    public abstract boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame frame);

    public abstract int setLocalVideoConfig(NERtcVideoConfig videoSendConfig, NERtcVideoStreamType streamType);

    public abstract int setupLocalVideoCanvas(IVideoRender render);

    public abstract void stopScreenCapture();

    public abstract int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad);

    public abstract int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig);

    public abstract int setCameraCaptureConfig(NERtcCameraCaptureConfig cameraCaptureConfig, NERtcVideoStreamType streamType);

    public abstract int setSubscribeAudioBlocklist(long[] channelIds, NERtcAudioStreamType audioStreamType);

    public abstract int setLocalMediaPriority(int priority, boolean preemptive);

    public abstract int muteLocalVideoStream(boolean mute, NERtcVideoStreamType streamType);

    public abstract int adjustChannelPlaybackSignalVolume(int volume);

    public abstract int enableLoopbackRecording(boolean enable, Intent mediaProjectionData, MediaProjection.Callback callback);

    public abstract void setStatsObserver(NERtcStatsObserver statsObserver);

    public abstract int enableMediaPub(int mediaType, boolean enable);

    public abstract int enableSpatializer(boolean enabled, boolean applyToTeam);

    public abstract int setRangeAudioMode(NERtcRangeAudioMode rangeAudioMode);

    public abstract int setAudioRecvRange(int audibleDistance, int conversationalDistance, NERtcDistanceRolloffModel rollOff);

    public abstract int enableSpatializerRoomEffects(boolean enabled);

    public abstract int updateSelfPosition(NERtcPositionInfo positionInfo);

    public abstract int setSpatializerRenderMode(NERtcSpatializerRenderMode renderMode);

    public abstract int setSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty);

    public abstract int setAudioSubscribeOnlyBy(long[] channelIds);

    public abstract int setRemoteSubscribeFallbackOption(int option);

    public abstract int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback callback);

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int setClientRole(int role);

    public abstract int setRangeAudioTeamID(int rangeAudioTeamID);

    public abstract int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback callback);

    public abstract int enableDualStreamMode(boolean enable);

    public abstract int setupLocalSubStreamVideoCanvas(IVideoRender render);

    public abstract int getConnectionState();

    public abstract int sendSEIMsg(String seiMsg, NERtcVideoStreamType streamType);

    public abstract int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback);

    public abstract int setChannelProfile(int channelProfile);

    public abstract int muteLocalSubStreamAudio(boolean mute);

    public abstract int subscribeAllRemoteAudioStreams(boolean mute);

    public abstract int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid);

    public abstract int reportCustomEvent(String eventName, String eventString, HashMap<String, Object> args);

    public abstract int sendData(NERtcDataExternalFrame dataExternalFrame);

    public abstract String getChannelName();

    public abstract int subscribeRemoteData(boolean subscribe, long uid);

    public abstract int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType, NERtcExternalVideoRenderer renderer);

    public abstract int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback callback);

    public abstract void setChannelCallback(NERtcChannelCallback callback);

    public abstract int setSubscribeAudioAllowlist(long[] uids);

    public abstract int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfiguration);

    public abstract int updatePermissionKey(String key);

    public abstract int setLocalPublishFallbackOption(int option);

    public abstract int stopChannelMediaRelay();

    public abstract int subscribeRemoteSubStreamAudio(long channelId, boolean mute);

    public abstract int subscribeRemoteSubStreamVideo(long uid, boolean enabled);

    public abstract int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfiguration);

    public abstract int enableLocalVideo(NERtcVideoStreamType streamType, boolean mute);

    public abstract int enableLocalSubStreamAudio(boolean mute);

    public abstract int startScreenCapture(NERtcScreenConfig screenCaptureConfig, Intent mediaProjectionData, MediaProjection.Callback callback);

    public abstract int setExternalVideoSource(boolean enable);

    public abstract boolean pushExternalVideoFrame(NERtcVideoFrame frame);

    public abstract void setChannelCallbackHandler(Handler handler);

    public abstract int joinChannel(String token);

    public abstract int joinChannel(String token, long channelId);

    public abstract int joinChannel(String token, long channelId, NERtcJoinChannelOptions channelOptions);

    public abstract int enableLocalAudio(boolean enable);

    public abstract int sendSEIMsg(String seiMsg);

    public abstract int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback);

    public abstract int setLocalVideoConfig(NERtcVideoConfig videoConfig);

    public abstract void release();

    public abstract int enableLocalVideo(boolean mute);

    public abstract int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean mute);

    public abstract int muteLocalVideoStream(boolean mute);
}
