/*
 * Per-layer video receive statistics: resolution, bitrate, received, decoder and render frame
 * rates, loss, frozen time and delay. Native code constructs each instance through the private
 * constructor and sets each field through its own setter. LiteSDKMediaStatsVideoRecv holds an
 * array of these.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKMediaStatsVideoLayerRecv {

    public int layerType = 0;
    public int width = 0;
    public int height = 0;
    public int receivedBitrate = 0;
    public int receivedFrameRate = 0;
    /**
     * The received, decoder and render frame rates are separate fields, each set by its own call,
     * so they can differ from one another.
     */
    public int decoderFrameRate = 0;
    public int renderFrameRate = 0;
    public int packetLossRate = 0;
    public int totalFrozenTime = 0;
    public int frozenRate = 0;
    public int peerToPeerDelay = 0;
    /**
     * codecName has no default and stays null until setCodecName runs, while the numeric fields
     * start at 0.
     */
    public String codecName;

    @CalledByNative
    private LiteSDKMediaStatsVideoLayerRecv() {}

    @CalledByNative
    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    @CalledByNative
    public void setDecoderFrameRate(int decoderFrameRate) {
        this.decoderFrameRate = decoderFrameRate;
    }

    @CalledByNative
    public void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }

    @CalledByNative
    public void setHeight(int height) {
        this.height = height;
    }

    @CalledByNative
    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    @CalledByNative
    public void setPacketLossRate(int packetLossRate) {
        this.packetLossRate = packetLossRate;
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
    public void setReceivedFrameRate(int receivedFrameRate) {
        this.receivedFrameRate = receivedFrameRate;
    }

    @CalledByNative
    public void setRenderFrameRate(int renderFrameRate) {
        this.renderFrameRate = renderFrameRate;
    }

    @CalledByNative
    public void setTotalFrozenTime(int totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }

    @CalledByNative
    public void setWidth(int width) {
        this.width = width;
    }
}
