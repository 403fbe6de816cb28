// Stand-in for the RTC SDK's NERtcVideoLayerSendStats (com.netease.lava.nertc.sdk.stats): statistics of one sent video
// stream.
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerSendStats {
    public int layerType;
    public int capWidth;
    public int capHeight;
    public int width;
    public int height;
    public int sendBitrate;
    public int encoderOutputFrameRate;
    public int captureFrameRate;
    public int targetBitrate;
    public int encoderBitrate;
    public int sentFrameRate;
    public int renderFrameRate;
    public String encoderName;
    public boolean dropBwStrategyEnabled;
}
