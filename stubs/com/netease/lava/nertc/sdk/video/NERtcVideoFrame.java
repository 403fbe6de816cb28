// Stand-in for the RTC SDK's NERtcVideoFrame (com.netease.lava.nertc.sdk.video): a raw video frame or texture pushed
// from outside or handed to a video callback.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoFrame {
    public byte[] data;
    public Format format;
    public int width;
    public int height;
    public int rotation;
    public int textureId;
    public float[] transformMatrix;
    public long timeStamp;
    public enum Format {
        I420, NV21, RGBA, TEXTURE_OES, TEXTURE_RGB
    }
}
