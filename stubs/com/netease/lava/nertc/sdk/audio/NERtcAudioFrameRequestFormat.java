// Stand-in for the RTC SDK's NERtcAudioFrameRequestFormat (com.netease.lava.nertc.sdk.audio): the format in which
// audio frames are handed to the observer.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioFrameRequestFormat {
    private int channels;
    private int sampleRate;
    private int opMode;

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** 0: the observer only reads the frames, 1: it may change them. */
    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }
}
