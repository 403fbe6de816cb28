/*
 * Per-layer audio receive statistics. Native code creates each instance through the private
 * constructor and fills it through the @CalledByNative setters, after which Java reads the public
 * fields directly.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKMediaStatsAudioLayerRecv {
    /**
     * Every field starts at 0, so a value that native code never sets reads the same as a measured
     * zero.
     */
    public int layerType = 0;
    public int receivedBitrate = 0;
    public int totalFrozenTime = 0;
    public int frozenRate = 0;
    public int audioLossRate = 0;
    public int volume = 0;
    public int peerToPeerDelay = 0;
    public int avTimestampDiff = 0;

    /**
     * Private, so no Java code outside this class can create an instance; construction is left to
     * native callers.
     */
    @CalledByNative
    private LiteSDKMediaStatsAudioLayerRecv() {}

    /**
     * Each setter assigns one field and none depends on another, so they can be called in any
     * order.
     */
    @CalledByNative
    public void setAudioLossRate(int audioLossRate) {
        this.audioLossRate = audioLossRate;
    }

    @CalledByNative
    public void setAvTimestampDiff(int avTimestampDiff) {
        this.avTimestampDiff = avTimestampDiff;
    }

    @CalledByNative
    public void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }

    @CalledByNative
    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    @CalledByNative
    public void setPeerToPeerDelay(int peerToPeerDelay) {
        this.peerToPeerDelay = peerToPeerDelay;
    }

    @CalledByNative
    public void setReceivedBitrate(int receivedBitrate) {
        this.receivedBitrate = receivedBitrate;
    }

    @CalledByNative
    public void setTotalFrozenTime(int totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }

    @CalledByNative
    public void setVolume(int volume) {
        this.volume = volume;
    }
}
