/*
 * Holds the string keys of engine settings as compile-time constants. Interface fields are
 * implicitly public, static and final, so code compiled against them embeds the literal values.
 * That code must be rebuilt if a value changes.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKEngineSetting {

  /**
   * The keys in this first group share the sdk.private.api prefix. This one's value says new where
   * the constant name says Set.
   */
  String kLiteSDKSettingApiSetChannelScenarioType = "sdk.private.api.new.channel.scenario.type";
  /**
   * The channel-info request, response and custom-data keys differ only in how their values end.
   */
  String kLiteSDKSettingApiGetChannelInfoRequest = "sdk.private.api.get.channel.info.request";

  String kLiteSDKSettingApiGetChannelInfoResponse = "sdk.private.api.get.channel.info.response";

  String kLiteSDKSettingApiGetChannelInfoCustomData = "sdk.private.api.get.channel.info.custom.data";

  String kLiteSDKSettingApiDisableGetChannelInfo = "sdk.private.api.disable.get.channel.info";

  String kLiteSDKSettingApiResetAudioSession = "sdk.private.api.reset.audio.session";

  /**
   * Despite the Api in its name, this value lacks the private.api segment that the keys above
   * carry.
   */
  String kLiteSDKSettingApiJoinMaxTimeOut = "sdk.join.max.time.out";

  String kLiteSDKSettingSetRecordType = "sdk.set.record.type";

  /**
   * These audio processing keys sit among sdk.enable values. The low-level AEC and headset AEC
   * keys appear further down under their own values.
   */
  String kLiteSDKSettingEnableAudioAINS = "sdk.enable.audio.ains";

  String kLiteSDKSettingAudioEnableBluetoothSCO = "sdk.audio.enable.bluetooth.sco";

  String kLiteSDKSettingEnableAec = "sdk.enable.aec";

  String kLiteSDKSettingEnableAgc = "sdk.enable.agc";

  String kLiteSDKSettingEnableNs = "sdk.enable.ns";

  String kLiteSDKSettingEnableAudioMix = "sdk.enable.audio.mix";

  String kLiteSDKSettingEnableReportVolumeWithMute = "sdk.enable.report.volume.with.mute";

  String kLiteSDKSettingEnableDebugEnvironment = "sdk.enable.debug.environment";

  String kLiteSDKSettingAutoSubscribeAudio = "sdk.auto.subscribe.audio";

  String kLiteSDKSettingAutoSubscribeVideo = "sdk.auto.subscribe.video";

  String kLiteSDKSettingAutoSubscribeData = "sdk.auto.subscribe.data";

  String kLiteSDKSettingDisableVideoDecoder = "sdk.disable.video.decoder";

  String kLiteSDKSettingSetLogLevel = "sdk.set.log.level";

  String kLiteSDKSettingSetSignalProxyServer = "sdk.set.signal.proxy.server";

  String kLiteSDKSettingSetTuneServer = "sdk.set.tune.server";

  String kLiteSDKSettingPublishVideoMode = "sdk.publish.video.mode";

  String kLiteSDKSettingEnableRecordVideo = "sdk.enable.record.video";

  String kLiteSDKSettingEnableRecordAudio = "sdk.enable.record.audio";

  String kLiteSDKSettingEnableRecordHost = "sdk.enable.record.host";

  String kLiteSDKSettingSetForwardServer = "sdk.set.forward.server";

  String kLiteSDKSettingDisableFirstUserCreateChannel =
      "sdk.disable.first.user.create.channel"; // 是否禁止第一个人创建房间

  String kLiteSDKSettingEnableLowLevelAec = "sdk.enable.lowlevel.aec";

  String kLiteSDKSettingDisableSoftwareAecOnHeadset = "sdk.disable.software.aec.on.headset";

  /**
   * These constants are only keys; this interface does not fix the type of the value stored under
   * each one.
   */
  String kLiteSDKSettingSetCameraType = "sdk.set.camera.type";
  String kLiteSDKSettingAudienceKeepAudioRecording = "sdk.audience.keep.audio.recording";

  String kLiteSDKSettingEnableEncryptMedia = "sdk.enable.encrypt.media";

  String kLiteSDKSettingEnableEncryptLog = "sdk.enable.encrypt.log";

  String kLiteSDKSettingSetVP8Mode = "sdk.set.vp8.mode";
  String kLiteSDKSettingPreferH265 = "sdk.prefer.h265";

  String kLiteSDKSettingPreferNevc = "sdk.prefer.nevc";
  String kLiteSDKSettingPreferEncodeMode = "sdk.prefer.encode.mode";

  String kLiteSDKSettingPreferDecodeMode = "sdk.prefer.decode.mode";

  String kLiteSDKSettingEnableAudioMixingPubStandalone = "sdk.enable.audio.mixing.pub.standalone";

  /**
   * The value contains an upper-case M. Java string comparison is case-sensitive, so any lookup
   * must use this exact spelling.
   */
  String kLiteSDKSettingEnable1V1Mode = "sdk.enable.1v1.Mode";

  String kLiteSDKSettingDisableOverrideSpeakerOnReceiver =
      "sdk.disable.override.speaker.on.receiver";

  String kLiteSDKSettingEnablePushSelfStream = "sdk.enable.push.self.stream";

  String kLiteSDKSettingStartVideoWithBackCamera = "sdk.start.video.with.back.camera";
  String kLiteSDKSettingMirrorWithFrontCamera = "sdk.mirror.with.front.camera";

  String kLiteSDKSettingSetAudioDeviceAutoSelectType = "sdk.set.audio.device.auto.select.type";
  /**
   * The value drops the Set from the constant name, so the name cannot be used to rebuild the key.
   */
  String kLiteSDKSettingSetAudioCodecBitrate = "sdk.audio.codec.bitrate";
  String kLiteSDKSettingPreferMetalRender = "sdk.prefer.metal.render";

  String kLiteSDKSettingSetExtraInfo = "sdk.set.extra.info";

  String kLiteSDKSettingEnableVideoCaptureObserver = "sdk.enable.video.capture.observer";

  String kLiteSDKSettingEnableEarphone = "sdk.enable.earphone";
}
