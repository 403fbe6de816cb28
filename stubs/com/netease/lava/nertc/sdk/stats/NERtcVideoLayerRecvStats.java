// Stand-in for the RTC SDK's NERtcVideoLayerRecvStats (com.netease.lava.nertc.sdk.stats): statistics of one received
// video stream.
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerRecvStats {
    public int layerType;
    public int width;
    public int height;
    public int receivedBitrate;
    public int fps;
    public int packetLossRate;
    public int decoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public int totalFrozenTime;
    public int frozenRate;
    public int peerToPeerDelay;
    public String decoderName;
}
