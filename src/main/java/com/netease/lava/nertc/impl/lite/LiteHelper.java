/*
 * Converts the public SDK's option, frame and enum objects into the LiteSDK model objects and
 * integer codes that the lite engine takes, and maps a few engine integer codes back into SDK
 * values. Every method is static and works only on its arguments, so calls can come in any order.
 * Most converters build a fresh target object, copy fields across, and turn null optional parts
 * into fixed defaults, usually 0, instead of failing. Many enums are passed on as their ordinal(),
 * so the declaration order of those enum constants is part of the contract with the engine. The
 * camera-video and screen-share converters can also ask LiteEngineCenter to fill in width and
 * height from a resolution profile.
 */
package com.netease.lava.nertc.impl.lite;

import android.content.Intent;
import android.graphics.PointF;
import android.media.projection.MediaProjection;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.NERtcVideoCorrectionConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioEncodedFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcNalFrameType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoCodecType;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkImageConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkTextConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkTimestampConfig;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.model.LiteSDKAudioEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameRequestFormat;
import com.netease.yunxin.lite.model.LiteSDKCameraCaptureConfiguration;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioEffectOption;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioMixingOption;
import com.netease.yunxin.lite.model.LiteSDKJoinParameter;
import com.netease.yunxin.lite.model.LiteSDKMediaCryptoConfig;
import com.netease.yunxin.lite.model.LiteSDKMediaRelayItem;
import com.netease.yunxin.lite.model.LiteSDKServerAddresses;
import com.netease.yunxin.lite.model.LiteSDKSpatializerRoomProperty;
import com.netease.yunxin.lite.model.LiteSDKVideoCorrectionConfiguration;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodeConfig;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKVideoProfileUtil;
import com.netease.yunxin.lite.model.LiteSDKVirtualBackgroundSource;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.FileUtil;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkImageConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkTextConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkTimestampConfig;

import java.util.Map;

/**
 * Has no fields, so the converters share no state between calls.
 */
public class LiteHelper {

    /**
     * Maps a 0–6 integer level to a Logging severity; levels 0 and 1 both give LS_ERROR, and any
     * other value, negatives included, gives LS_NONE. For example, level 3 becomes LS_INFO.
     */
    public static void enableLogToDebugOutput(int level) {
        Logging.Severity severity;
        switch (level) {
            case 0:
                severity = Logging.Severity.LS_ERROR;
                break;
            case 1:
                severity = Logging.Severity.LS_ERROR;
                break;
            case 2:
                severity = Logging.Severity.LS_WARNING;
                break;
            case 3:
                severity = Logging.Severity.LS_INFO;
                break;
            case 4:
                severity = Logging.Severity.LS_DETAIL_INFO;
                break;
            case 5:
                severity = Logging.Severity.LS_VERBOSE;
                break;
            case 6:
                severity = Logging.Severity.LS_SENSITIVE;
                break;
            default:
                severity = Logging.Severity.LS_NONE;
        }
        // The severity is applied before the confirmation line is logged, so that line is itself
        // filtered by the new setting; it is an info message and shows only at LS_INFO or lower
        // severities.
        Logging.enableLogToDebugOutput(severity);
        Logging.i("LiteHelper", "enableLogToDebugOutput:" + severity + ", level:" + level);
    }

    /**
     * Reverse mapping from an engine code: 0 is main, 1 is sub, and any other code returns null,
     * which callers must handle.
     */
    public static NERtcAudioStreamType getAudioStreamTypeFromLite(int code) {
        switch (code) {
            case 0:
                return NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
            case 1:
                return NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
            default:
                return null;
        }
    }

    /**
     * Reports 1 for a texture-backed renderer and 0 for every other buffer type or a null
     * renderer. It round-trips with getBufferType(int): texture gives 1 and then texture again,
     * and anything else gives 0 and then RAW_DATA.
     */
    public static int getBufferType(IVideoRender renderer) {
        if (renderer == null) {
            return 0;
        }
        return renderer.getVideoBufferType() == IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_TEXTURE ?
                1 : 0;
    }

    /**
     * The option must be non-null, since its fields are read directly; the path goes through
     * FileUtil.getContentFileFDForNative with the context from ContextUtils before it is handed to
     * the engine.
     */
    public static LiteSDKCreateAudioEffectOption getLiteAudioEffectOption(NERtcCreateAudioEffectOption option) {
        LiteSDKCreateAudioEffectOption ret = new LiteSDKCreateAudioEffectOption();
        ret.path = FileUtil.getContentFileFDForNative(ContextUtils.getContext(), option.path);
        ret.loopCount = option.loopCount;
        ret.enableSend = option.sendEnabled;
        ret.sendVolume = option.sendVolume;
        ret.enablePlayback = option.playbackEnabled;
        ret.playbackVolume = option.playbackVolume;
        ret.startTimestamp = option.startTimestamp;
        // Only the sub stream type gives 1; main or a null type gives 0.
        ret.sendWithType = option.sendWithAudioType == NERtcAudioStreamType.kNERtcAudioStreamTypeSub ? 1 : 0;
        ret.progressInterval = option.progressInterval;
        return ret;
    }

    /**
     * The frame must be non-null. The data array is assigned by reference, so changes the caller
     * makes to it afterwards are seen through the converted frame.
     */
    public static LiteSDKAudioEncodedFrame getLiteAudioEncodedFrame(NERtcAudioEncodedFrame audioEncodedFrame) {
        LiteSDKAudioEncodedFrame ret = new LiteSDKAudioEncodedFrame();
        NERtcAudioEncodedFrame.NERtcAudioPayLoadType payloadType = audioEncodedFrame.payloadType;
        // A null payload type falls back to the fixed code 111; otherwise the enum's own intValue
        // is sent, not its ordinal.
        ret.payloadType = payloadType == null ? 111 : payloadType.intValue;
        ret.data = audioEncodedFrame.data;
        ret.timeStampUs = audioEncodedFrame.timeStampUs;
        ret.sampleRate = audioEncodedFrame.sampleRate;
        ret.channels = audioEncodedFrame.channels;
        ret.samplesPerChannel = audioEncodedFrame.samplesPerChannel;
        ret.encodedLen = audioEncodedFrame.encodedLen;
        ret.encodedTimestamp = audioEncodedFrame.encodedTimestamp;
        ret.rmsLevel = audioEncodedFrame.rmsLevel;
        return ret;
    }

    /**
     * A null format does not produce null: it returns an object whose only set field is reset,
     * with channels, sample rate and mode left at their defaults.
     */
    public static LiteSDKAudioFrameRequestFormat getLiteAudioFrameRequestFormat(NERtcAudioFrameRequestFormat format) {
        LiteSDKAudioFrameRequestFormat ret = new LiteSDKAudioFrameRequestFormat();
        if (format != null) {
            ret.channels = format.getChannels();
            ret.sampleRate = format.getSampleRate();
            ret.mode = format.getOpMode();
        } else {
            ret.reset = true;
        }
        return ret;
    }

    /**
     * Same conversion as the audio-effect option, but the source field is startTimeStamp and the
     * target stream type is written to sendWithAudioType. The option must be non-null.
     */
    public static LiteSDKCreateAudioMixingOption getLiteAudioMixingOption(NERtcCreateAudioMixingOption option) {
        LiteSDKCreateAudioMixingOption ret = new LiteSDKCreateAudioMixingOption();
        ret.path = FileUtil.getContentFileFDForNative(ContextUtils.getContext(), option.path);
        ret.loopCount = option.loopCount;
        ret.enableSend = option.sendEnabled;
        ret.sendVolume = option.sendVolume;
        ret.enablePlayback = option.playbackEnabled;
        ret.playbackVolume = option.playbackVolume;
        // The source field spelling differs from the effect option (startTimeStamp here,
        // startTimestamp there), so the two converters cannot share a copy routine without care.
        ret.startTimestamp = option.startTimeStamp;
        ret.sendWithAudioType = option.sendWithAudioType == NERtcAudioStreamType.kNERtcAudioStreamTypeSub ? 1 : 0;
        ret.progressInterval = option.progressInterval;
        return ret;
    }

    /**
     * The config must be non-null; width and height are copied unchanged.
     */
    public static LiteSDKCameraCaptureConfiguration getLiteCameraConfig(NERtcCameraCaptureConfig config) {
        LiteSDKCameraCaptureConfiguration ret = new LiteSDKCameraCaptureConfiguration();
        ret.captureWidth = config.captureWidth;
        ret.captureHeight = config.captureHeight;
        NERtcCameraCaptureConfig.NERtcCaptureExtraRotation extraRotation = config.extraRotation;
        // The rotation in degrees is the enum ordinal times 90, so the constant at ordinal 1 gives
        // 90 and the one at ordinal 3 gives 270, and a null rotation gives 0. Reordering that enum
        // changes the rotation sent.
        ret.extraRotation = extraRotation == null ? 0 : extraRotation.ordinal() * 90;
        return ret;
    }

    /**
     * Builds the join request. A null options argument leaves customInfo and permissionKey at
     * their defaults.
     */
    public static LiteSDKJoinParameter getLiteJoinParameter(String token, String channelName, long uid, NERtcJoinChannelOptions options) {
        LiteSDKJoinParameter ret = new LiteSDKJoinParameter();
        ret.channelName = channelName;
        ret.userId = uid;
        // The user name is the decimal text of the uid, for example uid 12345 gives "12345".
        ret.userName = String.valueOf(uid); //uid to string
        ret.token = token;
        if (options != null) {
            ret.customInfo = options.customInfo;
            ret.permissionKey = options.permissionKey;
        }
        return ret;
    }

    /**
     * enable is copied even when config is null; in that case mode and key stay at their defaults.
     */
    public static LiteSDKMediaCryptoConfig getLiteMediaCryptoConfig(boolean enable, NERtcEncryptionConfig config) {
        LiteSDKMediaCryptoConfig ret = new LiteSDKMediaCryptoConfig();
        ret.enable = enable;
        if (config != null) {
            // A null mode gives 0; otherwise the mode enum's ordinal is sent, so its constant
            // order matters.
            ret.mode = config.mode == null ? 0 : config.mode.ordinal();
            ret.key = config.key;
        }
        return ret;
    }

    /**
     * A null or empty map returns null, not an empty array, so callers must check for null.
     * Otherwise the array is sized to the map and filled in the order of values(); the map keys
     * are dropped.
     */
    public static LiteSDKMediaRelayItem[] getLiteMediaRelay(Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> channelMediaRelayInfoMap) {
        LiteSDKMediaRelayItem[] itemConfigurations = null;
        if (channelMediaRelayInfoMap != null && !channelMediaRelayInfoMap.isEmpty()) {
            itemConfigurations = new LiteSDKMediaRelayItem[channelMediaRelayInfoMap.size()];
            int index = 0;

            for (NERtcMediaRelayParam.ChannelMediaRelayInfo info : channelMediaRelayInfoMap.values()) {
                LiteSDKMediaRelayItem itemConfiguration = new LiteSDKMediaRelayItem();
                itemConfiguration.channelName = info.getChannelName();
                itemConfiguration.channelToken = info.getChannelToken();
                itemConfiguration.userId = info.getChannelUid();
                // index++ places each item in the next slot; the loop visits exactly size()
                // values, so it fills the array without overrunning it.
                itemConfigurations[index++] = itemConfiguration;
            }
        }

        return itemConfigurations;
    }

    /**
     * Renames five public option keys to their private engine keys and returns any other key
     * unchanged. For example, "sdk.getChannelInfo.request" becomes
     * "sdk.private.api.get.channel.info.request", while an unknown "foo" stays "foo".
     */
    public static String getLitePrivateParamKey(String option) {
        if ("sdk.disable.getChannelInfo".equals(option)) {
            return "sdk.private.api.disable.get.channel.info";
        } else if ("sdk.getChannelInfo.custom.data".equals(option)) {
            return "sdk.private.api.get.channel.info.custom.data";
        } else if ("sdk.getChannelInfo.request".equals(option)) {
            return "sdk.private.api.get.channel.info.request";
        } else if ("sdk.getChannelInfo.response".equals(option)) {
            return "sdk.private.api.get.channel.info.response";
        } else if ("sdk.new.channel.scenario.type".equals(option)) {
            return "sdk.private.api.new.channel.scenario.type";
        }
        return option;
    }

    /**
     * A null input returns null rather than an empty address set; otherwise each server field is
     * copied by reference along with the IPv6 flag.
     */
    public static LiteSDKServerAddresses getLiteServerAddress(NERtcServerAddresses serverAddress) {
        if (serverAddress == null) {
            return null;
        }
        LiteSDKServerAddresses addresses = new LiteSDKServerAddresses();

        addresses.channelServer = serverAddress.channelServer;

        addresses.compatServer = serverAddress.compatServer;

        addresses.roomServer = serverAddress.roomServer;

        addresses.statisticsServer = serverAddress.statisticsServer;

        addresses.statisticsDispatchServer = serverAddress.statisticsDispatchServer;
        addresses.statisticsBackupServer = serverAddress.statisticsDispatchServer;

        addresses.nosLbsServer = serverAddress.nosLbsServer;

        addresses.nosUploadSever = serverAddress.nosUploadSever;

        addresses.nosTokenServer = serverAddress.nosTokenServer;

        addresses.cloudProxyServer = serverAddress.cloudProxyServer;

        addresses.webSocketProxyServer = serverAddress.webSocketProxyServer;

        addresses.quicProxyServer = serverAddress.quicProxyServer;

        addresses.mediaProxyServer = serverAddress.mediaProxyServer;
        addresses.useIPv6 = serverAddress.useIPv6;

        return addresses;
    }

    /**
     * A null property returns an object with default values. A non-null property must have
     * non-null roomCapacity and material, because getType() is called on both.
     */
    public static LiteSDKSpatializerRoomProperty getLiteSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty) {
        LiteSDKSpatializerRoomProperty ret = new LiteSDKSpatializerRoomProperty();
        if (roomProperty != null) {
            ret.roomCapacity = roomProperty.roomCapacity.getType();
            ret.material = roomProperty.material.getType();
            ret.reverbBrightness = roomProperty.reverbBrightness;
            ret.reflectionScalar = roomProperty.reflectionScalar;
            ret.reverbGain = roomProperty.reverbGain;
            ret.reverbTime = roomProperty.reverbTime;
        }
        return ret;
    }

    /**
     * The projection intent and callback are stored even when screenConfig is null. In that case
     * they are the only fields set.
     */
    public static LiteSDKVideoEncodeConfig getLiteSubStreamConfig(NERtcScreenConfig screenConfig,
                                                                  Intent projection, MediaProjection.Callback callback) {
        LiteSDKVideoEncodeConfig ret = new LiteSDKVideoEncodeConfig();
        ret.intent = projection;
        ret.callback = callback;
        if (screenConfig != null) {
            NERtcScreenConfig.NERtcSubStreamContentPrefer prefer =
                    screenConfig.contentPrefer;
            // A null content preference gives 0; otherwise the ordinal is sent.
            ret.preference = prefer == null ? 0 : prefer.ordinal();
            // If the width or height of the result is 0, the screen profile is resolved through
            // LiteEngineCenter.getResolutionWithProfileType, which writes into the util object.
            if (ret.width == 0 || ret.height == 0) {
                LiteSDKVideoProfileUtil videoProfileUtil = new LiteSDKVideoProfileUtil();
                videoProfileUtil.profile = screenConfig.videoProfile;
                LiteEngineCenter.getResolutionWithProfileType(videoProfileUtil);
                // The profile's size is used only if both dimensions are nonzero, so a failed
                // lookup leaves the current width and height in place.
                if (videoProfileUtil.getWidth() != 0 && videoProfileUtil.getHeight() != 0) {
                    ret.width = videoProfileUtil.getWidth();
                    ret.height = videoProfileUtil.getHeight();
                }
            }
            // frameRate is dereferenced, so a non-null screenConfig must carry a non-null frame
            // rate.
            ret.frameRate = screenConfig.frameRate.getValue();
            ret.minFrameRate = screenConfig.minFramerate;
            ret.bitrate = screenConfig.bitrate;
            ret.minBitrate = screenConfig.minBitrate;
            NERtcEncodeConfig.NERtcDegradationPreference preference = screenConfig.degradationPrefer;
            // A null degradation preference gives 0; otherwise the ordinal is sent.
            ret.degradationPreference = preference == null ? 0 : preference.ordinal();
        }
        return ret;
    }

    /**
     * Like the join parameter but without uid or user name, which stay at their defaults for a
     * channel switch.
     */
    public static LiteSDKJoinParameter getLiteSwitchParameter(String token, String channelName, NERtcJoinChannelOptions options) {
        LiteSDKJoinParameter ret = new LiteSDKJoinParameter();
        ret.token = token;
        ret.channelName = channelName;
        if (options != null) {
            ret.customInfo = options.customInfo;
            ret.permissionKey = options.permissionKey;
        }
        return ret;
    }

    /**
     * The config must be non-null. An explicit width and height are kept as given.
     */
    public static LiteSDKVideoEncodeConfig getLiteVideoConfig(NERtcVideoConfig videoConfig) {
        LiteSDKVideoEncodeConfig ret = new LiteSDKVideoEncodeConfig();
        ret.width = videoConfig.width;
        ret.height = videoConfig.height;
        // If either dimension is 0, the size comes from the video profile with crop mode 0. For
        // example, a 640x0 config is sent to the profile lookup, and both dimensions are replaced
        // if it succeeds.
        if (ret.width == 0 || ret.height == 0) {
            LiteSDKVideoProfileUtil videoProfileUtil = new LiteSDKVideoProfileUtil();
            videoProfileUtil.profile = videoConfig.videoProfile;
            videoProfileUtil.cropMode = 0;
            LiteEngineCenter.getResolutionWithProfileType(videoProfileUtil);
            // If the lookup returns a 0 dimension, the original values, such as 640x0, pass
            // through unchanged.
            if (videoProfileUtil.getWidth() != 0 && videoProfileUtil.getHeight() != 0) {
                ret.width = videoProfileUtil.getWidth();
                ret.height = videoProfileUtil.getHeight();
            }
        }
        ret.colorFormat = videoConfig.colorFormat;
        NERtcEncodeConfig.NERtcDegradationPreference preference =
                videoConfig.degradationPrefer;
        // Degradation preference, mirror mode and orientation mode are each sent as their ordinal,
        // with 0 when the value is null.
        ret.degradationPreference = preference == null ? 0 : preference.ordinal();
        ret.cropMode = videoConfig.videoCropMode;
        NERtcVideoConfig.NERtcVideoMirrorMode mode =
                videoConfig.mirrorMode;
        ret.mirrorMode = mode == null ? 0 : mode.ordinal();
        NERtcVideoConfig.NERtcVideoOutputOrientationMode orientationMode =
                videoConfig.orientationMode;
        ret.orientationMode = orientationMode == null ? 0 : orientationMode.ordinal();
        // frameRate is dereferenced, so it must be non-null, unlike the optional enums above.
        ret.frameRate = videoConfig.frameRate.getValue();
        ret.minFrameRate = videoConfig.minFramerate;
        ret.bitrate = videoConfig.bitrate;
        ret.minBitrate = videoConfig.minBitrate;
        return ret;
    }

    /**
     * A null configuration returns an object with default corner and canvas values.
     */
    public static LiteSDKVideoCorrectionConfiguration getLiteVideoCorrection(NERtcVideoCorrectionConfiguration configuration) {
        LiteSDKVideoCorrectionConfiguration ret = new LiteSDKVideoCorrectionConfiguration();
        if (configuration == null) {
            return ret;
        }
        // Each corner is optional: a null corner point gives 0 for both its x and y, and the other
        // corners are unaffected.
        ret.topLeftX = configuration.topLeft == null ? 0 : configuration.topLeft.x;
        ret.topLeftY = configuration.topLeft == null ? 0 : configuration.topLeft.y;
        ret.topRightX = configuration.topRight == null ? 0 : configuration.topRight.x;
        ret.topRightY = configuration.topRight == null ? 0 : configuration.topRight.y;
        ret.bottomLeftX = configuration.bottomLeft == null ? 0 : configuration.bottomLeft.x;
        ret.bottomLeftY = configuration.bottomLeft == null ? 0 : configuration.bottomLeft.y;
        ret.bottomRightX = configuration.bottomRight == null ? 0 : configuration.bottomRight.x;
        ret.bottomRightY = configuration.bottomRight == null ? 0 : configuration.bottomRight.y;
        // The canvas size is narrowed to int with a plain cast.
        ret.canvasWidth = (int) configuration.canvasWidth;
        ret.canvasHeight = (int) configuration.canvasHeight;
        ret.enableMirror = configuration.enableMirror;
        return ret;
    }

    /**
     * The frame must be non-null. nalData and nalLengths are assigned by reference, so the same
     * arrays are shared with the caller.
     */
    public static LiteSDKVideoEncodedFrame getLiteVideoEncodedFrame(NERtcVideoEncodedFrame encodedFrame) {
        LiteSDKVideoEncodedFrame ret = new LiteSDKVideoEncodedFrame();
        NERtcVideoCodecType codecType = encodedFrame.codecType;
        // A null codec type falls back to code 3 and a null frame type to code 1; otherwise each
        // enum's intValue is used, not its ordinal.
        ret.codecType = codecType == null ? 3 : codecType.intValue;
        NERtcNalFrameType frameType = encodedFrame.frameType;
        ret.frameType = frameType == null ? 1 : frameType.intValue;
        ret.nalData = encodedFrame.nalData;
        ret.nalLengths = encodedFrame.nalLengths;
        ret.timestampUs = encodedFrame.timestampUs;
        ret.height = encodedFrame.height;
        ret.width = encodedFrame.width;
        return ret;
    }

    /**
     * Returns null when the config is null or isValid() is false. Otherwise watermarkType is sent
     * as its ordinal.
     */
    public static LiteSDKVideoWatermarkConfig getLiteVideoWatermarkConfig(NERtcVideoWatermarkConfig videoWatermarkConfig) {
        if(videoWatermarkConfig != null && videoWatermarkConfig.isValid()){
            LiteSDKVideoWatermarkConfig config = new LiteSDKVideoWatermarkConfig();
            config.watermarkType = videoWatermarkConfig.watermarkType.ordinal();

            // Only the sub-config matching watermarkType is converted and dereferenced; the other
            // two stay unset in the result.
            if(videoWatermarkConfig.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeImage){
                NERtcVideoWatermarkImageConfig imageConfig = videoWatermarkConfig.imageWatermark;
                // The constructor arguments are positional, so their order must match the
                // LiteSDKVideoWatermarkImageConfig constructor exactly.
                LiteSDKVideoWatermarkImageConfig liteSDKImageConfig = new LiteSDKVideoWatermarkImageConfig(
                        imageConfig.wmAlpha,imageConfig.wmWidth,imageConfig.wmHeight,imageConfig.offsetX,
                        imageConfig.offsetY, imageConfig.imagePaths, imageConfig.fps, imageConfig.loop
                );
                config.imageWatermark = liteSDKImageConfig;
            }

            if(videoWatermarkConfig.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeText){
                NERtcVideoWatermarkTextConfig textConfig = videoWatermarkConfig.textWatermark;
                // The text constructor puts wmColor between wmWidth and wmHeight; swapping
                // arguments of the same type would compile but send the wrong values.
                LiteSDKVideoWatermarkTextConfig liteSDKTextConfig = new LiteSDKVideoWatermarkTextConfig(
                        textConfig.content,textConfig.fontNameOrPath,textConfig.fontColor,textConfig.fontSize,
                        textConfig.wmAlpha,textConfig.wmWidth,textConfig.wmColor,textConfig.wmHeight,
                        textConfig.offsetX,textConfig.offsetY
                );

                config.textWatermark = liteSDKTextConfig;
            }

            if(videoWatermarkConfig.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeTimestamp){
                NERtcVideoWatermarkTimestampConfig timestampConfig = videoWatermarkConfig.timestampWatermark;
                // The timestamp constructor orders its arguments differently from the text one
                // (wmColor comes before wmAlpha), so the two calls cannot be made to match each
                // other.
                LiteSDKVideoWatermarkTimestampConfig liteSDKTimestampConfig = new LiteSDKVideoWatermarkTimestampConfig(
                        timestampConfig.fontNameOrPath,timestampConfig.fontColor,timestampConfig.fontSize,
                        timestampConfig.wmColor, timestampConfig.wmAlpha, timestampConfig.wmWidth, timestampConfig.wmHeight,
                        timestampConfig.offsetX, timestampConfig.offsetY);
                config.timestampWatermark = liteSDKTimestampConfig;
            }
            return config;
        }
        return null;
    }

    /**
     * A null source returns an object with defaults; otherwise type, color, source and blur_degree
     * are copied directly.
     */
    public static LiteSDKVirtualBackgroundSource getLiteVirtualBackgroundSource(NERtcVirtualBackgroundSource source) {
        LiteSDKVirtualBackgroundSource ret = new LiteSDKVirtualBackgroundSource();
        if (source == null) {
            return ret;
        }
        ret.backgroundSourceType = source.backgroundSourceType;
        ret.color = source.color;
        ret.source = source.source;
        ret.blur_degree = source.blur_degree;
        return ret;
    }

    /**
     * Inverse of getBufferType(IVideoRender): only 1 gives texture, and every other value, 0
     * included, gives RAW_DATA.
     */
    public static IVideoRender.VideoBufferType getBufferType(int type) {
        return type == 1 ?
                IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_TEXTURE : IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    /**
     * Main, null and any other constant give 0; only sub gives 1.
     */
    public static int getLiteAudioStreamType(NERtcAudioStreamType streamType) {
        if (streamType == null) {
            return 0;
        }
        switch (streamType) {
            case kNERtcAudioStreamTypeMain:
                return 0;
            case kNERtcAudioStreamTypeSub:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * The engine codes do not follow enum order: logarithmic gives 0, linear gives 1, linear-only
     * gives 3, and null or any other constant gives 2.
     */
    public static int getLiteDistanceRolloffModel(NERtcDistanceRolloffModel rolloffModel) {
        if (rolloffModel == null) {
            return 2;
        }
        switch (rolloffModel) {
            case kNERtcDistanceRolloffLogarithmic:
                return 0;
            case kNERtcDistanceRolloffLinear:
                return 1;
            case kNERtcDistanceRolloffLinearOnly:
                return 3;
            default:
                return 2;
        }

    }

    /**
     * Sub gives 3, and main, null or any other constant gives 2, so these codes differ from the
     * audio stream type codes.
     */
    public static int getLiteMediaStreamType(NERtcVideoStreamType streamType) {
        if (streamType == null) {
            return 2;
        }
        switch (streamType) {
            case kNERtcVideoStreamTypeSub:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Only team mode gives 1; null and every other mode give 0.
     */
    public static int getLiteRangeAudioMode(NERtcRangeAudioMode rangeAudioMode) {
        if (rangeAudioMode == null) {
            return 0;
        }
        switch (rangeAudioMode) {
            case kNERtcRangeAudioModeTeam:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * The binaural low, medium and high quality modes give 1, 2 and 3, room-effects-only gives 4,
     * and null or any other mode gives 0.
     */
    public static int getLiteSpatializerRenderMode(NERtcSpatializerRenderMode spatializerRenderMode) {
        if (spatializerRenderMode == null) {
            return 0;
        }
        switch (spatializerRenderMode) {
            case kNERtcSpatializerRenderBinauralLowQuality:
                return 1;
            case kNERtcSpatializerRenderBinauralMediumQuality:
                return 2;
            case kNERtcSpatializerRenderBinauralHighQuality:
                return 3;
            case kNERtcSpatializerRenderRoomEffectsOnly:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Returns the literal text "null" for a null type so log strings never throw; any non-sub type
     * is labelled main.
     */
    public static String getVideoStreamTypeString(NERtcVideoStreamType streamType) {
        if (streamType == null) {
            return "null";
        }
        switch (streamType) {
            case kNERtcVideoStreamTypeSub:
                return "VideoStreamTypeSub";
            default:
                return "VideoStreamTypeMain";
        }
    }

    /**
     * A null renderer counts as not external instead of throwing.
     */
    public static boolean isExternalRender(IVideoRender render) {
        if (render == null) {
            return false;
        }
        return render.isExternalRender();
    }

    /**
     * Maps engine channel states to SDK state codes: 0, 3 and 4 all give 1; 1 gives 2; 2 gives 3;
     * 5 gives 4; 6 gives 5; and any other value gives 0. Because several inputs share one output,
     * the mapping cannot be reversed.
     */
    public static int liteChannelStateToSDK(int state) {
        switch (state) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 1;
            case 4:
                return 1;
            case 5:
                return 4;
            case 6:
                return 5;
            default:
                return 0;
        }
    }
}
