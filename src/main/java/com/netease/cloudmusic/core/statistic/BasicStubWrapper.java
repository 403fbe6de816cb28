/*
 * Callers' log and logJSON calls filter and preprocess on the calling thread, then queue write on
 * the single worker thread. forceUpload and shutdown queue rotate on that worker as well, so only
 * the worker touches currentFile and fileStart, and they need no lock. Each file is named by the
 * time of its first event. It is rotated when an event arrives flushInterval or more after that
 * time.
 */
package com.netease.cloudmusic.core.statistic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import unnamed.ReportLogger;

/**
 * ReportLogger over a StatisticConfig: each event that the config lets through is formatted by its
 * callback and appended, on one worker thread, to the current log file in the config's directory.
 * The file is handed to the listener once flushInterval has passed or on forceUpload.
 */
class BasicStubWrapper implements ReportLogger {

    private final StatisticConfig config;
    /**
     * The map is concurrent because callers put and remove entries while the worker passes it to
     * formatLog.
     */
    private final Map<String, Object> appendInfo = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private File currentFile;
    private long fileStart;

    BasicStubWrapper(StatisticConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("Statistic Configuration must be nonnull");
        }
        this.config = config;
        if (config.extraInfo != null) {
            appendInfo.putAll(config.extraInfo);
        }
        if (config.listener != null) {
            // The listener receives this before the constructor returns, with config, appendInfo
            // and the worker already set.
            config.listener.onLoggerReady(this);
        }
    }

    private boolean canLog() {
        return config.enabled && (config.logCondition == null || config.logCondition.canLog());
    }

    @Override
    public void log(String event, Object... others) {
        JSONObject kv = new JSONObject();
        // Walks the arguments in pairs and drops a trailing unpaired key and any pair with a null
        // side: ("a",1,"b",null,"c") logs only a=1.
        for (int i = 0; others != null && i < others.length - 1; i += 2) {
            if (others[i] != null && others[i + 1] != null) {
                kv.put(others[i].toString(), others[i + 1]);
            }
        }
        logJSON(event, kv);
    }

    @Override
    public void logJSON(final String event, JSONObject other) {
        if (!canLog()) {
            return;
        }
        JSONObject kv = other != null ? other : new JSONObject();
        if (config.processor != null) {
            // The processor may return a different map, or null to drop the event.
            kv = config.processor.process(kv);
            if (kv == null) {
                return;
            }
        }
        final JSONObject log = kv;
        // The time is stamped on the caller's thread, so rotation and file names follow event time
        // rather than when the worker runs.
        final long time = System.currentTimeMillis();
        submit(new Runnable() {
            @Override
            public void run() {
                write(event, log, time);
            }
        });
    }

    private void write(String event, JSONObject kv, long time) {
        if (config.callback == null || TextUtils.isEmpty(config.logDirectory)) {
            return;
        }
        String line = config.callback.formatLog(event, kv, appendInfo, time);
        if (TextUtils.isEmpty(line)) {
            return;
        }
        // With flushInterval 60000 and fileStart 1000, an event at 61000 rotates first and then
        // opens a file named 61000 plus the suffix.
        if (currentFile != null && config.flushInterval > 0 && time - fileStart >= config.flushInterval) {
            rotate();
        }
        if (currentFile == null) {
            File dir = new File(config.logDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String suffix = TextUtils.isEmpty(config.fileSuffix) ? "" : config.fileSuffix;
            currentFile = new File(dir, time + suffix);
            fileStart = time;
        }
        // The file is opened in append mode for each line, so nothing stays open between events.
        try (FileOutputStream out = new FileOutputStream(currentFile, true)) {
            out.write(line.getBytes());
        } catch (IOException e) {
            config.callback.onError(-1, e.getMessage());
        }
    }

    /**
     * Closes the current file and hands it to the listener when uploading is allowed.
     */
    private void rotate() {
        File saved = currentFile;
        // currentFile is cleared before the checks, so the next write starts a new file even when
        // this one is empty or held back. A held-back file stays in the directory, and this code
        // does not offer it again.
        currentFile = null;
        if (saved == null || saved.length() == 0) {
            return;
        }
        if (config.uploadCondition != null && !config.uploadCondition.isMet()) {
            return;
        }
        if (config.listener != null) {
            config.listener.onFileSaved(saved.getAbsolutePath());
        }
    }

    private void submit(Runnable task) {
        if (!worker.isShutdown()) {
            try {
                worker.submit(task);
            } catch (RejectedExecutionException ignored) {
                // worker shut down after the check; the task is dropped like any later post
            }
        }
    }

    @Override
    public void forceUpload() {
        submit(new Runnable() {
            @Override
            public void run() {
                rotate();
            }
        });
    }

    @Override
    public void shutdown() {
        // forceUpload is queued before the shutdown, so the final rotate still runs: shutdown lets
        // submitted tasks finish but refuses new ones.
        forceUpload();
        worker.shutdown();
        if (config.listener != null) {
            config.listener.onLoggerRelease(this);
        }
    }

    @Override
    public void putOtherAppendLogInfo(String key, Serializable value) {
        if (key != null && value != null) {
            appendInfo.put(key, value);
        }
    }

    @Override
    public void removeOtherAppendLogInfo(String key) {
        if (key != null) {
            appendInfo.remove(key);
        }
    }
}
