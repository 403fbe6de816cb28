// Stand-in for the IM SDK's AudioRecorder (com.netease.nimlib.sdk.media.record): the voice recorder is a device, so
// this plain stand-in records silence: it writes an empty file in the cache folder and reports the recording's events
// and length.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType type;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable reachMax = this::onMaxTime;
    private File file;
    private long start;

    public AudioRecorder(Context context, RecordType type, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.type = type;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (file != null) {
            return;
        }
        callback.onRecordReady();
        try {
            file = File.createTempFile("record", type.getFileSuffix(), context.getCacheDir());
        } catch (IOException e) {
            file = null;
            callback.onRecordFail();
            return;
        }
        start = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, type);
        main.postDelayed(reachMax, maxSeconds * 1000L);
    }

    private void onMaxTime() {
        callback.onRecordReachedMaxTime(maxSeconds);
    }

    /** Ends the recording: cancel drops it, otherwise it is reported with its length in milliseconds. */
    public void completeRecord(boolean cancel) {
        if (file == null) {
            return;
        }
        main.removeCallbacks(reachMax);
        File recorded = file;
        file = null;
        if (cancel) {
            recorded.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(recorded, SystemClock.elapsedRealtime() - start, type);
        }
    }

    /** Like completeRecord, but a recording shorter than minRecordTime milliseconds fails. */
    public void handleEndRecord(boolean cancel, int minRecordTime) {
        if (file != null && !cancel && SystemClock.elapsedRealtime() - start < minRecordTime) {
            main.removeCallbacks(reachMax);
            file.delete();
            file = null;
            callback.onRecordFail();
            return;
        }
        completeRecord(cancel);
    }

    /** No microphone: the level is always silence. */
    public int getCurrentRecordMaxAmplitude() {
        return 0;
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
    }
}
