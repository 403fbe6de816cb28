/*
 * Per-layer audio send statistics, built the same way as the receive side: a private constructor
 * for native callers, then one setter per field.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKMediaStatsAudioLayerSend {
    public int layerType = 0;
    public int numChannels = 0;
    public int sentSampleRate = 0;
    public int sentBitrate = 0;
    public int audioLossRate = 0;
    /**
     * rtt is the only long field here; the others are int, and all start at 0 until their setter
     * runs.
     */
    public long rtt = 0;
    public int volume = 0;
    public int capVolume = 0;
    /**
     * Other Java classes cannot call this, so instances come only from native code.
     */
    @CalledByNative
    private LiteSDKMediaStatsAudioLayerSend() {}

    @CalledByNative
    public void setAudioLossRate(int audioLossRate) {
        this.audioLossRate = audioLossRate;
    }

    @CalledByNative
    public void setCapVolume(int capVolume) {
        this.capVolume = capVolume;
    }

    @CalledByNative
    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    @CalledByNative
    public void setNumChannels(int numChannels) {
        this.numChannels = numChannels;
    }

    @CalledByNative
    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    @CalledByNative
    public void setSentBitrate(int sentBitrate) {
        this.sentBitrate = sentBitrate;
    }

    @CalledByNative
    public void setSentSampleRate(int sentSampleRate) {
        this.sentSampleRate = sentSampleRate;
    }

    @CalledByNative
    public void setVolume(int volume) {
        this.volume = volume;
    }
}
