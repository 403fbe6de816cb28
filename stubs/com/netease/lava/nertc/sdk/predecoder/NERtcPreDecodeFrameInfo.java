// Stand-in for the RTC SDK's NERtcPreDecodeFrameInfo (com.netease.lava.nertc.sdk.predecoder): a received media frame
// before it is decoded.
package com.netease.lava.nertc.sdk.predecoder;

import java.nio.ByteBuffer;

public class NERtcPreDecodeFrameInfo {
    public int mediaType;
    public long uid;
    public long timestampMs;
    public ByteBuffer data;
    public int length;
    public String codec;
    public boolean isMainStream;
    public PreDecodeVideoInfo videoInfo = new PreDecodeVideoInfo();
    public PreDecodeAudioInfo audioInfo = new PreDecodeAudioInfo();
    public static class PreDecodeVideoInfo {
        public boolean isKeyFrame;
        public int width;
        public int height;
    }

    public static class PreDecodeAudioInfo {
        public long perTimeMs;
        public int toc;
    }
}
