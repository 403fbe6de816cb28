// Stand-in for the RTC SDK's NERtcAudioFrame (com.netease.lava.nertc.sdk.audio): a frame of PCM audio handed to the
// audio frame observer.
package com.netease.lava.nertc.sdk.audio;

import java.nio.ByteBuffer;

public class NERtcAudioFrame {
    private final ByteBuffer data;
    private final NERtcAudioFormat format;

    public NERtcAudioFrame(ByteBuffer data, NERtcAudioFormat format) {
        this.data = data;
        this.format = format;
    }

    public ByteBuffer getData() {
        return data;
    }

    public NERtcAudioFormat getFormat() {
        return format;
    }
}
