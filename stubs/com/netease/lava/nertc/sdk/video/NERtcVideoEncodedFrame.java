// Stand-in for the RTC SDK's NERtcVideoEncodedFrame (com.netease.lava.nertc.sdk.video): an encoded video frame pushed
// from outside.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoEncodedFrame {
    public NERtcVideoCodecType codecType;
    public NERtcNalFrameType frameType;
    public byte[] nalData;
    public int[] nalLengths;
    public long timestampUs;
    public int width;
    public int height;
}
