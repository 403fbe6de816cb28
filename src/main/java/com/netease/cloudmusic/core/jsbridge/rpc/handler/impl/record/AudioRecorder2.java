/*
 * The builder's values are copied once into final fields, and every start uses them. The only
 * changing state is recorder, which is non-null just between a successful start and the next stop
 * or release. Errors during setup or recording go to the builder's listener. Stop reports to the
 * listener passed to that call instead, so a caller can learn of one recording's end separately.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records from the configured source into a file with MediaRecorder. The listener hears of errors
 * and of each recording's end.
 */
public class AudioRecorder2 {

    /**
     * what and extra are MediaRecorder's codes, or MEDIA_RECORDER_ERROR_UNKNOWN with extra 0 when
     * start or stop itself fails; onCompletion is always given 0 here.
     */
    public interface RecorderListener {
        void onError(int what, int extra);

        void onCompletion(int i);
    }

    private final int audioSource;
    private final int sampleRate;
    private final int bitRate;
    private final int channelCount;
    private final int outputFormat;
    private final int audioEncoder;
    private final RecorderListener listener;
    private MediaRecorder recorder;

    private AudioRecorder2(RecorderBuilder b) {
        audioSource = b.audioSource;
        sampleRate = b.sampleRate;
        bitRate = b.bitRate;
        channelCount = b.channelCount;
        outputFormat = b.outputFormat;
        audioEncoder = b.audioEncoder;
        listener = b.listener;
    }

    /**
     * Starts a new recording into path; a recording still running is ended first.
     */
    public void start(String path) {
        // Releasing first frees the previous MediaRecorder, so two recorders never hold the
        // microphone at once.
        release();
        recorder = new MediaRecorder();
        // Set before configuring, so errors raised while recording reach the builder's listener.
        recorder.setOnErrorListener((mr, what, extra) -> {
            if (listener != null) {
                listener.onError(what, extra);
            }
        });
        try {
            // MediaRecorder requires this order: source, then format, then encoder and its
            // settings, then the file, prepare and start; a step out of order throws
            // IllegalStateException.
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(audioEncoder);
            // A builder value never set arrives here as 0.
            recorder.setAudioSamplingRate(sampleRate);
            recorder.setAudioEncodingBitRate(bitRate);
            recorder.setAudioChannels(channelCount);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Releasing sets recorder back to null, so a later stop returns at once instead of
            // stopping a recorder that never started.
            release();
            if (listener != null) {
                listener.onError(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Ends the recording and tells the given listener that it is complete.
     */
    public void stop(RecorderListener stopListener) {
        // With nothing recording, stopListener is not called at all.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio came in: the file holds nothing
            release();
            if (stopListener != null) {
                stopListener.onError(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
            }
            return;
        }
        // After release, recorder is null, so a second stop does nothing.
        release();
        if (stopListener != null) {
            stopListener.onCompletion(0);
        }
    }

    /**
     * Calling it again does nothing, since recorder is already null.
     */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Unset ints stay 0 and the listener stays null; build copies the values, so later setter
     * calls do not change a recorder already built.
     */
    public static class RecorderBuilder {
        private int audioSource;
        private int sampleRate;
        private int bitRate;
        private int channelCount;
        private int outputFormat;
        private int audioEncoder;
        private RecorderListener listener;

        public RecorderBuilder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public RecorderBuilder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public RecorderBuilder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public RecorderBuilder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public RecorderBuilder setOutputFormat(int outputFormat) {
            this.outputFormat = outputFormat;
            return this;
        }

        public RecorderBuilder setAudioEncoder(int audioEncoder) {
            this.audioEncoder = audioEncoder;
            return this;
        }

        public RecorderBuilder setListener(RecorderListener listener) {
            this.listener = listener;
            return this;
        }

        public AudioRecorder2 build() {
            return new AudioRecorder2(this);
        }
    }
}
