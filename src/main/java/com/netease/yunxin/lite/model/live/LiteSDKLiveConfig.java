/*
 * Carries the audio settings for a live push in public fields that callers assign. Native code
 * reads them through the annotated getters. The two enums store numeric codes, and their getters
 * turn each constant into a plain int before it crosses to native code. With the defaults,
 * getSampleRate returns 48000 and getAudioCodecProfile returns 0.
 */
package com.netease.yunxin.lite.model.live;

import com.netease.lava.webrtc.CalledByNative;

/**
 * 直播推流配置，包括音频码率，采样率，声道数，音轨编码等等
 */
public class LiteSDKLiveConfig {
    /**
     *  @brief 音轨AAC采样率
     */
    public LiteSDKLiveStreamAudioSampleRate sampleRate = LiteSDKLiveStreamAudioSampleRate.LiteSDKLiveStreamAudioSampleRate48000;
    /**
     * @brief 音轨编码规格
     */
    public LiteSDKLiveStreamAudioCodecProfile audioCodecProfile = LiteSDKLiveStreamAudioCodecProfile.LiteSDKLiveStreamAudioCodecProfileLCAAC;
    /**
     * @brief 音频码率，单位bit
     */
    public int audioBitrate;
    /**
     * @brief 音轨声道数
     */
    public int channels;
    /**
     * @brief 视频直推模式。LS_MODEAudio模式不需要设置此参数
     */
    public boolean singleVideoPassThrough;

    /**
     * @brief 标识interruptedPlaceImage是否有效。当音视频都被中断，推流将会显示占位图片直至音视频恢复。开启占位图功能将会在启动推流时上传占位图片
     */
    public boolean interruptedPlaceImage = false;

    /**
     * audioBitrate and channels have no initializer, so this and getChannels return 0 until a
     * caller assigns them.
     */
    @CalledByNative
    public int getAudioBitrate() {
        return audioBitrate;
    }

    @CalledByNative
    public int getAudioCodecProfile() {
        // The profile's stored code is returned rather than its ordinal. Setting audioCodecProfile
        // to null makes this throw NullPointerException.
        return audioCodecProfile.codecProfile();
    }

    @CalledByNative
    public int getChannels() {
        return channels;
    }

    @CalledByNative
    public int getSampleRate() {
        // Returns the rate in Hz from the enum, so the native side gets a number and never the
        // constant itself. A null sampleRate throws NullPointerException here.
        return sampleRate.sampleRate();
    }

    @CalledByNative
    public boolean isInterruptedPlaceImage() {
        return interruptedPlaceImage;
    }

    @CalledByNative
    public boolean isSingleVideoPassThrough() {
        return singleVideoPassThrough;
    }

    public enum LiteSDKLiveStreamAudioSampleRate{
        /**
         * 32*1000 evaluates to 32000 Hz.
         */
        LiteSDKLiveStreamAudioSampleRate32000(32*1000),          //采样率为 32kHz
        /**
         * 441*100 evaluates to 44100 Hz, matching the 44.1kHz note.
         */
        LiteSDKLiveStreamAudioSampleRate44100(441*100),          //采样率为 44.1kHz
        LiteSDKLiveStreamAudioSampleRate48000(48000);            //采样率为 48kHz


        private final int sampleRate;

        LiteSDKLiveStreamAudioSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public int sampleRate() {
            return this.sampleRate;
        }
    }

    public enum LiteSDKLiveStreamAudioCodecProfile{
        LiteSDKLiveStreamAudioCodecProfileLCAAC(0),           //AAC低复杂度规格,默认值
        LiteSDKLiveStreamAudioCodecProfileHEAAC(1);           //AAC高效率规格


        private final int codecProfile;

        LiteSDKLiveStreamAudioCodecProfile(int codecProfile) {
            this.codecProfile = codecProfile;
        }

        public int codecProfile() {
            return this.codecProfile;
        }
    }
}
