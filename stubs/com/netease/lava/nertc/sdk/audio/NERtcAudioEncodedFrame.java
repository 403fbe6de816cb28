// Stand-in for the RTC SDK's NERtcAudioEncodedFrame (com.netease.lava.nertc.sdk.audio): an encoded audio frame pushed
// from outside.
package com.netease.lava.nertc.sdk.audio;

import java.nio.ByteBuffer;

public class NERtcAudioEncodedFrame {
    public NERtcAudioPayLoadType payloadType;
    public ByteBuffer data;
    public long timeStampUs;
    public int sampleRate;
    public int channels;
    public int samplesPerChannel;
    public int encodedLen;
    public long encodedTimestamp;
    public int rmsLevel;
    /** The codec of the payload; intValue is the RTP payload type. */
    public enum NERtcAudioPayLoadType {
        OPUS(111);

        public final int intValue;

        NERtcAudioPayLoadType(int intValue) {
            this.intValue = intValue;
        }
    }
}
