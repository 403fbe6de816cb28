/*
 * Declares the callbacks that native engine code makes into Java. They cover errors, join and
 * leave, device changes, remote users' media, audio mixing and effects, media relay and other
 * events. An implementation must provide every method, because none has a default body. Native
 * code finds each method by its exact name and signature. Renaming one, including capitalised ones
 * such as OnAudioDeviceStateChanged, or changing its parameters breaks the call.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public interface LiteSDKEngineSink {

  @CalledByNative
  void onError(int errorCode);

  @CalledByNative
  void onWarning(int warningCode);

  @CalledByNative
  void onJoin(int result, long elapsed, long uid, int subCode, long channelId, String channelName);

  @CalledByNative
  void onLeave(int result, long channelId);

  /**
   * The audio device callbacks carry a device type next to the device id, while the video device
   * state and error callbacks take only the id.
   */
  @CalledByNative
  void OnAudioDeviceStateChanged(String deviceId, int deviceType, int deviceState);

  @CalledByNative
  void onAudioDeviceRoutingChanged(int routing);

  @CalledByNative
  void onSwitchChannel(String msg, int result, String codeInfo);

  @CalledByNative
  void onDisconnect(int reason);

  @CalledByNative
  void onChannelStateChanged(int state, int reason);

  @CalledByNative
  void onApiCallExecuted(String api, int error, String result);

  @CalledByNative
  void OnVideoReceiveSizeChanged(long uid, int width, int height, int sdkVideoType);

  @CalledByNative
  void onVideoDeviceStateChanged(String deviceId, int deviceState);

  @CalledByNative
  void OnAudioDeviceError(String deviceId, int deviceType, int deviceError);

  @CalledByNative
  void onAudioMixingStateChanged(int state, int error);

  @CalledByNative
  void onAudioMixingTimestampUpdate(long timestampMs);

  @CalledByNative
  void onAudioEffectFinished(int effectId);

  @CalledByNative
  void onAudioEffectTimestampUpdate(int effectId, long timestampMs);

  @CalledByNative
  void OnLocalVideoRenderSizeChanged(int width, int height, int degree);

  @CalledByNative
  void onVideoDeviceError(String deviceId, int deviceError);

  @CalledByNative
  void onAudioHasHowling(boolean hasHowling);

  @CalledByNative
  void onLocalVideoEncoderWatermarkState(int status, int sdkErrorCode);

  /**
   * The explicit public modifiers here and on later methods change nothing, since interface
   * methods are implicitly public.
   */
  @CalledByNative
  public void onReceiveSEIMessage(long uid, String message);

  @CalledByNative
  public void onLocalAudioFirstPacketSent(int elapsed);

  @CalledByNative
  public void onUserFirstAudioFrameDecoded(long uid, int elapsed);

  @CalledByNative
  public void onUserFirstAudioDataReceived(long uid, int elapsed);

  @CalledByNative
  void onUserFirstVideoDataReceived(long uid, int elapsed);

  @CalledByNative
  void onMediaRightDidChanged(boolean isAudioChanged, boolean isVideoChanged);

  /**
   * The payload arrives as a ByteBuffer, with its length passed separately as a long.
   */
  @CalledByNative
  void onUserDataReceiveMessage(long userId, ByteBuffer data, long length);

  @CalledByNative
  public void OnRejoinStart(long uid, long channelId);

  @CalledByNative
  public void OnRejoin(int error, long uid, long channelId);

  @CalledByNative
  public void onNetworkTypeChanged(int type);

  @CalledByNative
  public void onUserRoleChanged(int oldRole, int newRole);

  @CalledByNative
  public void onPermissionKeyWillExpire();

  @CalledByNative
  public void onUserJoin(long uid, String userName, String customInfo);

  @CalledByNative
  void OnMediaRelayStateDidChange(int state, String channelName, long serverCode);

  @CalledByNative
  void OnMediaRelayDidReceiveEvent(int event, int errorCode, String channelName, long serverCode);

  @CalledByNative
  void onUserLeave(long uid, int reason, String userName);

  @CalledByNative
  void onUserVideoMute(long uid, boolean muted, int reason);

  @CalledByNative
  void onUserAudioMute(long uid, boolean muted, int reason);

  @CalledByNative
  void onUserAudioStart(long uid, boolean enableSpeakerphone, int step);

  @CalledByNative
  void onUserAudioStop(long uid, int step);

  @CalledByNative
  void onUserVideoStop(long uid, int step);

  @CalledByNative
  void onUserFirstVideoFrameDecoded(long uid, int width, int height, int elapsed);

  @CalledByNative
  void onSubscribeFallbackToAudioOnly(long uid, boolean isFallbackOrRecover, boolean muted);

  /**
   * The parameter order differs from onSubscribeFallbackToAudioOnly: muted comes before
   * isFallbackOrRecover here, and there is no uid.
   */
  @CalledByNative
  void onPublishFallbackToAudioOnly(boolean muted, boolean isFallbackOrRecover);

  @CalledByNative
  void onUserVideoStart(long uid, int width, int height, boolean mirrored, int rotation, boolean hardwareEncoded);

  @CalledByNative
  public void onLiveStreamState(String state, String streamUrl, int taskId);

  @CalledByNative
  void onUserDataBufferedAmountChanged(long uid, long previousAmount);

  @CalledByNative
  void onVirtualBackgroundSourceEnabled(boolean enabled, int type);

  @CalledByNative
  void onUserDataStateChanged(long uid);

  @CalledByNative
  void onCameraFocusChanged(int left, int top, int right, int bottom);

  @CalledByNative
  void onCameraExposureChanged(int left, int top, int right, int bottom);

  @CalledByNative
  void onUserDataStart(long uid);

  @CalledByNative
  void onUserDataStop(long uid);

  /**
   * Unlike the other first-frame and first-data callbacks, which use int, elapsed here is a long.
   */
  @CalledByNative
  void onUserFirstVideoFrameRender(long uid, int width, int height, int type, long elapsed);

  @CalledByNative
  void onLocalAudioVolumeIndication(int volume, boolean vad);

  /**
   * Delivers an array of LiteSDKAudioVolumeInfo entries filled by native code through their
   * setters, with the count passed separately as a long.
   */
  @CalledByNative
  void onRemoteAudioVolumeIndication(LiteSDKAudioVolumeInfo[] infos, long len);

  @CalledByNative
  void onUpdatePermissionKey(int action, String channelName, long timestamp);

  @CalledByNative
  void onLabFeatureCallback(String featureKey, String paramsJson);

  @CalledByNative
  void onAudioRecording(int statusCode, String filePath);
}
