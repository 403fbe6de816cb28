// Stand-in for the RTC SDK's NERtcAudioRecordingConfiguration (com.netease.lava.nertc.sdk.audio): where and how a
// local audio recording is made.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioRecordingConfiguration {
    public String recordFilePath;
    public int recordSampleRate;
    public int recordQuality;
    public NERtcAudioRecordingPosition recordPosition;
    public NERtcAudioRecordingCycleTime recordCycleTime;
    /** Which sound is recorded. */
    public enum NERtcAudioRecordingPosition {
        kNERtcAudioRecordingPositionMixedRecordingAndPlayback, kNERtcAudioRecordingPositionRecording, kNERtcAudioRecordingPositionMixedPlayback
    }

    /** How many seconds of sound the recording keeps; 0 keeps all. */
    public enum NERtcAudioRecordingCycleTime {
        kNERtcAudioRecordingCycleTime0(0), kNERtcAudioRecordingCycleTime10(10), kNERtcAudioRecordingCycleTime60(60);

        private final int value;

        NERtcAudioRecordingCycleTime(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
