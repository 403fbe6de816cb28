// Stand-in for the media SDK's microphone capture (com.netease.cloudmusic.media.record.AudioRecordClient): a device
// host that reads the microphone and hands each captured buffer to its listener. No microphone is read here.
package com.netease.cloudmusic.media.record;

public class AudioRecordClient {

    public interface OnAudioFrameCapturedListener {
        void onAudioFrameCaptured(byte[] data, int length);
    }
}
