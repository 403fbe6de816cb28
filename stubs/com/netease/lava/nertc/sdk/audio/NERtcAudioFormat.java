// Stand-in for the RTC SDK's NERtcAudioFormat (com.netease.lava.nertc.sdk.audio): the layout of the PCM samples of an
// audio frame.
package com.netease.lava.nertc.sdk.audio;

/**
 * Holds the layout of a PCM frame, fixed at construction and read back by getters.
 */
public class NERtcAudioFormat {
    private final NERtcAudioType type;
    private final int channels;
    private final int sampleRate;
    private final int bytesPerSample;
    private final int samplesPerChannel;

    public NERtcAudioFormat(NERtcAudioType type, int channels, int sampleRate, int bytesPerSample, int samplesPerChannel) {
        this.type = type;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bytesPerSample = bytesPerSample;
        this.samplesPerChannel = samplesPerChannel;
    }

    public NERtcAudioType getType() {
        return type;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBytesPerSample() {
        return bytesPerSample;
    }

    public int getSamplesPerChannel() {
        return samplesPerChannel;
    }
}
