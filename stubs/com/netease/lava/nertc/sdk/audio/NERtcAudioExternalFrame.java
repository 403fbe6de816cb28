// Stand-in for the RTC SDK's NERtcAudioExternalFrame (com.netease.lava.nertc.sdk.audio): PCM audio pushed from
// outside.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioExternalFrame {
    public byte[] audioData;
    public int samplesPerChannel;
    public int sampleRate;
    public int numberOfChannels;
    public long syncTimestamp;
}
