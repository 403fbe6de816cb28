/*
 * Per-layer video send statistics covering capture, encoding and sending: sizes, frame rates at
 * each step, sent, target and encoder bitrates, a codec name and one flag. Native code builds each
 * instance through the private constructor and fills it with one setter per field, and Java reads
 * the public fields.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKMediaStatsVideoLayerSend {

    public int layerType = 0;
    /**
     * width and height are kept apart from captureWidth and captureHeight, so the two sizes can
     * differ.
     */
    public int width = 0;
    public int height = 0;
    public int captureWidth = 0;
    public int captureHeight = 0;
    /**
     * The four frame rates (capture, render, encoder and sent) are set independently, and nothing
     * here keeps them in any order.
     */
    public int captureFrameRate = 0;
    public int renderFrameRate = 0;
    public int encoderFrameRate = 0;
    public int sentFrameRate = 0;
    /**
     * sentBitrate, targetBitrate and encoderBitrate are likewise independent ints that start at 0.
     */
    public int sentBitrate = 0;
    public int targetBitrate = 0;
    public int encoderBitrate = 0;
    public String codecName;
    /**
     * Neither field has an initializer, so the flag stays false and codecName stays null until
     * their setters run.
     */
    public boolean dropBwStrategyEnabled;

    @CalledByNative
    private LiteSDKMediaStatsVideoLayerSend() {}

    @CalledByNative
    public void setCaptureFrameRate(int captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
    }

    @CalledByNative
    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    @CalledByNative
    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    @CalledByNative
    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    @CalledByNative
    public void setDropBwStrategyEnabled(boolean dropBwStrategyEnabled) {
        this.dropBwStrategyEnabled = dropBwStrategyEnabled;
    }

    @CalledByNative
    public void setEncoderBitrate(int encoderBitrate) {
        this.encoderBitrate = encoderBitrate;
    }

    @CalledByNative
    public void setEncoderFrameRate(int encoderFrameRate) {
        this.encoderFrameRate = encoderFrameRate;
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
    public void setRenderFrameRate(int renderFrameRate) {
        this.renderFrameRate = renderFrameRate;
    }

    @CalledByNative
    public void setSentBitrate(int sentBitrate) {
        this.sentBitrate = sentBitrate;
    }

    @CalledByNative
    public void setSentFrameRate(int sentFrameRate) {
        this.sentFrameRate = sentFrameRate;
    }

    @CalledByNative
    public void setTargetBitrate(int targetBitrate) {
        this.targetBitrate = targetBitrate;
    }

    @CalledByNative
    public void setWidth(int width) {
        this.width = width;
    }
}
