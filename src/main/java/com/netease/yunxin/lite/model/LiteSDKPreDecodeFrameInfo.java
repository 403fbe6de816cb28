/*
 * Describes one media frame for a user: timestamps, type, codec, a byte buffer and its length,
 * plus audio-only or video-only details. Native code builds it through the private constructor and
 * fills it through the setters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

import java.nio.ByteBuffer;

public class LiteSDKPreDecodeFrameInfo {

    public long uid;
    public long timestampMs;
    /**
     * mediaType starts at 100 rather than 0, and isMainStream starts true, so a frame whose
     * setters are skipped still reports these values.
     */
    public int mediaType = 100;
    public long perTimeMs;
    public int toc;
    public int width;
    public int height;
    public boolean isKeyFrame;
    public boolean isMainStream = true;
    public String codec;
    public ByteBuffer data;
    public int length;

    @CalledByNative
    private LiteSDKPreDecodeFrameInfo() {}

    /**
     * Writes only the audio pair; the video fields keep their defaults unless setVideoInfo is also
     * called, and the reverse holds for setVideoInfo.
     */
    @CalledByNative
    public void setAudioInfo(long perTimeMs, int toc) {
        this.perTimeMs = perTimeMs;
        this.toc = toc;
    }

    @CalledByNative
    public void setVideoInfo(int width, int height, boolean isKeyFrame) {
        this.width = width;
        this.height = height;
        this.isKeyFrame = isKeyFrame;
    }

    @CalledByNative
    public void setCodec(String codec) {
        this.codec = codec;
    }

    /**
     * The buffer reference and the length are set by separate calls, and nothing here ties length
     * to the buffer's limit.
     */
    @CalledByNative
    public void setData(ByteBuffer data) {
        this.data = data;
    }

    @CalledByNative
    public void setLength(int length) {
        this.length = length;
    }

    @CalledByNative
    public void setMainStream(boolean mainStream) {
        isMainStream = mainStream;
    }

    @CalledByNative
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @CalledByNative
    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    @CalledByNative
    public void setUid(long uid) {
        this.uid = uid;
    }
}
