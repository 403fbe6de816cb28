/*
 * Wraps a native BiLogger in a log sink, loading the native library once per process in a static
 * block. Every task that touches the native engine runs on one single-thread dispatcher, in submit
 * order. The constructor queues the open. Once the engine is open, and only in the main process
 * with a listener that does not skip the token, it starts migrators that move files and hand them
 * to the listener's upload. Uploaded files are deleted, and failed ones are reported with their
 * header. close() cancels the migrators, then queues the native close and a dispatcher shutdown,
 * after which later posts are dropped.
 */
package com.netease.cloudmusic.core.statistic;

import android.text.TextUtils;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.statistic.BILogCallbacks.LogCallback;
import com.netease.cloudmusic.log.bilog.BILogHeaderInfo;
import com.netease.cloudmusic.log.bilog.BiLogger;
import com.netease.nis.bugrpt.user.ReLinker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BatchCallback;
import unnamed.Logger3;
import unnamed.ProcessUtils2;

class BILoggerEngine implements LogSink, BatchCallback {

    private static final String TAG = "BILoggerEngine";

    /**
     * Shared by every instance, so each dispatcher thread gets its own number; the second engine
     * created in a process gets a thread name ending in -2.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * Written only by the static block; when false, the engine still constructs but never opens,
     * migrates or writes.
     */
    private static volatile boolean nativeLoaded;
    private final String cacheRootDir;
    private final String flushRootDir;
    private final String token;
    private final String appKey;
    private final String group;
    private final long maxFileSize;
    private final long maxDuration;
    private final boolean autoUpload;
    private final Map<String, Object> extras;
    private final List<String> tags;
    private final LogCallback listener;
    /**
     * BiLogger.STATE_ACTIVE in the main process, otherwise STATE_IDLE; passed unchanged to the
     * native open.
     */
    private final int mode;
    private final BiLogger nativeEngine;
    /**
     * Set by startCacheUpload and startFlush so that shutdown can cancel the running migration.
     */
    private Future cacheFuture;
    private Future uploadFuture;

    // 100 = created, 101 = opened, 102 = closing, 103 = closed
    private volatile int state = 100;
    /**
     * One cancel token shared by both migrator tasks; shutdown marks it cancelled before
     * interrupting their futures.
     */
    private final BILogMigrator.CancelToken taskHandler = new BILogMigrator.CancelToken();

    //task dispatcher
    private final ExecutorService dispatcher = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    String type = String.format(Locale.getDefault(),  "BI-Logger-Action-Dispatcher-%s-%d",
                            ProcessUtils2.Companion.processName(), threadCounter.getAndIncrement());
                    return new Thread(r, type);
                }
            }
    );

    static {
        try {
            // A failed load is caught rather than thrown, so class init succeeds and nativeLoaded
            // stays false.
            ReLinker.loadLibrary(ApplicationWrapper.getInstance(), "bilog");
            nativeLoaded = true;
        } catch (IllegalArgumentException | UnsatisfiedLinkError err) {
            nativeLoaded = false;
        }
    }

    private void post(Runnable task) {
        Preconditions.requireNonNull(task, "Submitted task cannot be null");
        // After shutdown every post returns silently, so log, forceUpload and callback tasks are
        // dropped without error.
        if (dispatcher.isTerminated() || dispatcher.isShutdown()) {
            return;
        }
        try {
            dispatcher.submit(task);
        } catch (RejectedExecutionException ignored) {
            // dispatcher shut down after the check; the task is dropped like any later post
        }
    }

    /**
     * Passes the token, paths and extras to the listener's upload and reads back a map of path to
     * success. A TRUE entry deletes the file; any other value, including null, goes to uploadFile
     * with the result code. A null result or map leaves every file on disk.
     */
    private void onFileReady(String token, List<String> paths) {
        if (null == listener) {
            return;
        }
        UploadResult resultData = listener.upload(token, paths, extras);
        if (resultData == null || resultData.getResults() == null) {
            return;
        }

        for (Map.Entry<String, Boolean> entry : resultData.getResults().entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                File file = new File(entry.getKey());
                // Only an existing regular file is deleted, so a directory path is never removed.
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            } else {
                uploadFile(entry.getKey(), resultData.getCode());
            }
        }
    }

    /**
     * Formats the header's uuid and sequence range with the path, logs it at error level and
     * returns it; callers ignore the return.
     */
    private String buildHeaderLog(String filePath, BILogHeaderInfo headerInfo) {
        String stringBuilder = String.format(
                Locale.getDefault(),
                "BILogHeaderInfo: uuid=%s, seqStart=%d, seqEnd=%d, filePath=%s",
                headerInfo.getUuid(), headerInfo.getSeqStart(), headerInfo.getSeqEnd(), filePath
        );
        Logger3.e(TAG, stringBuilder);
        return stringBuilder;
    }

    private void startCacheUpload() {
        if (!nativeLoaded) {
            return;
        }
        if (!ProcessUtils2.Companion.isMainProcess()) {
            return;
        }

        // Maps token to appKey; the listener may add entries first, and this engine's token is put
        // last, so it overrides a listener entry for the same token.
        Map<String, String> tokens = new HashMap<>();

        if (null != listener) {
            listener.fillTokens(tokens);
        }
        tokens.put(token, appKey);

        cacheFuture = BILogMigrator.migrateOldLogs(flushRootDir, tokens, taskHandler, new BILogMigrator.MigrateCallback() {
            @Override
            public void onLogsMigrated(String token, List<String> oldPaths) {
                onFileReady(token, oldPaths);
            }
        });

    }

    /**
     * The int named tags is the upload result code passed by both callers. listener is
     * dereferenced without a check, which holds because both callers return early when it is null.
     */
    private void uploadFile(final String filePath, int tags) {
        if (null == filePath) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            return;
        }

        // Reads the failed file's header so the listener receives its uuid and sequence range.
        BILogHeaderInfo header = BiLogger.checkHeader(filePath);
        listener.onUploadFailed(filePath, header, tags);

        buildHeaderLog(filePath, header);

    }

    /**
     * Sets the cancel flag before cancelling the futures, then queues the close behind
     * already-posted writes rather than closing inline.
     */
    private void shutdown() {
        taskHandler.setCancelled(true);
        if (null != cacheFuture && !cacheFuture.isDone() && !cacheFuture.isCancelled()) {
            cacheFuture.cancel(true);
        }

        if (null != uploadFuture && !uploadFuture.isDone() && !uploadFuture.isCancelled()) {
            uploadFuture.cancel(true);
        }

        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Skips the close if the library never loaded or a close already began, while
                    // the finally block still shuts the dispatcher.
                    if (!isAvailable()) {
                        return;
                    }
                    // Marking 102 before close makes isAvailable false for any fetchStatusMap call
                    // made while close runs.
                    state = 102;
                    nativeEngine.close();
                    state = 103;
                    Logger3.e(TAG, "BILogger closed.");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether close succeeded, threw IOException or was skipped, so the
                    // dispatcher is always shut after this task.
                    dispatcher.shutdown();
                }
            }
        });

    }


    private void startFlush() {
        if (!nativeLoaded) {
            return;
        }
        if (!ProcessUtils2.Companion.isMainProcess()) {
            return;
        }
        // Collects this token's files from cacheRootDir into flushRootDir using the tags, and
        // reports each batch through onFileReady.
        uploadFuture =  BILogMigrator.runMigrationTasks(
                cacheRootDir,
                flushRootDir,
                token,
                tags,
                taskHandler,
                new BILogMigrator.FlushLogCallback() {
                    @Override
                    public void onLogsCollected(String token, List<String> filePaths) {
                        onFileReady(token, filePaths);
                    }
                });
    }

    /**
     * Upload callback given to the native open. It returns path to success, and the map is empty
     * for no files, an unavailable engine, or a null result. With no listener every path maps to
     * FALSE. Failed entries are reported through uploadFile but never deleted here, unlike in
     * onFileReady.
     */
    @Override
    public HashMap<String, Boolean> fetchStatusMap(final String path, final ArrayList<String> filePaths) {
        HashMap<String, Boolean> uploadRes = new HashMap<>();
        if (null == filePaths || filePaths.isEmpty()) {
            return uploadRes;
        }

        if (!isAvailable()) {
            return uploadRes;
        }

        if (null == listener) {
            for (String name : filePaths) {
                uploadRes.put(name, Boolean.FALSE);
            }
            return uploadRes;
        }

        UploadResult result = listener.upload(path, filePaths, extras);

        if (null == result || null == result.getResults()) {
            return uploadRes;
        }

        // Copying into a fresh HashMap gives the caller the declared HashMap type whatever map the
        // listener returned.
        uploadRes.putAll(result.getResults());

        for (Map.Entry<String, Boolean> entry : uploadRes.entrySet()) {
            if (Boolean.FALSE.equals(entry.getValue())) {
                uploadFile(entry.getKey(), result.getCode());
            }
        }

        return uploadRes;
    }

    /**
     * Defaults are group "default_group", a file size of 1048576 bytes and a duration of 60000. An
     * empty group, non-positive sizes and null extras are ignored, so the defaults stay, while
     * setTags accepts null.
     */
    static class Builder {
        private String cacheDir;
        private String flushDir;
        private String appKey;
        private String group = "default_group";
        private String token;
        private long maxFileSize = 1048576L;
        private long maxDuration = 60000L;
        private boolean autoUpload;
        private Map<String, Object> extras = new HashMap<>();
        private List<String> tags = new ArrayList<>();
        private LogCallback listener;

        Builder setGroup(String group) {
            if (!TextUtils.isEmpty(group)) {
                this.group = group;
            }
            return this;
        }

        /**
         * The constructor passes cacheDir, flushDir and token to Preconditions.requireNonEmpty, so
         * they must be set before build.
         */
        LogSink build() {
            return new BILoggerEngine(this);
        }

        Builder setCacheDir(String dir) {
            this.cacheDir = dir;
            return this;
        }

        Builder setMaxFileSize(long maxFileSize) {
            if (maxFileSize > 0) {
                this.maxFileSize = maxFileSize;
            }
            return this;
        }

        Builder setListener(LogCallback listener) {
            this.listener = listener;
            return this;
        }

        Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        Builder setExtras(Map<String, Object> extras) {
            if (null != extras) {
                this.extras = extras;
            }
            return this;
        }

        Builder setFlushDir(String dir) {
            this.flushDir = dir;
            return this;
        }

        Builder setMaxDuration(long maxDuration) {
            if (maxDuration > 0) {
                this.maxDuration = maxDuration;
            }
            return this;
        }

        Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        Builder setAutoUpload(boolean autoUpload) {
            this.autoUpload = autoUpload;
            return this;
        }

        Builder setToken(String token) {
            this.token = token;
            return this;
        }
    }

    private BILoggerEngine(Builder builder) {
        this.cacheRootDir = Preconditions.requireNonEmpty(builder.cacheDir, "empty cache root dir");
        this.flushRootDir = Preconditions.requireNonEmpty(builder.flushDir, "empty flush root dir");
        this.token = Preconditions.requireNonEmpty(builder.token, "empty token");
        this.appKey = builder.appKey;
        this.group = builder.group;
        this.maxFileSize = builder.maxFileSize;
        this.maxDuration = builder.maxDuration;
        this.autoUpload = builder.autoUpload;
        this.extras = builder.extras;
        this.tags = builder.tags;
        this.listener = builder.listener;
        // Fixed at construction from the process that creates the engine.
        this.mode = ProcessUtils2.Companion.isMainProcess() ? BiLogger.STATE_ACTIVE : BiLogger.STATE_IDLE;
        final String processName = ProcessUtils2.Companion.processName();

        // With the default group in a process named p, cacheType is p_default_group and flushType
        // is flush_default_group.
        final String cacheType = TextUtils.isEmpty(this.group) ?
                processName : processName + "_" + this.group;
        final String flushType = TextUtils.isEmpty(this.group) ?
                "flush" : "flush_" + this.group;

        this.nativeEngine = new BiLogger();
        post(new Runnable() {
            @Override
            public void run() {
                if (nativeLoaded) {
                    String stringBuilder = String.format("open BILogger, process=%s, group=%s, token=%s，mode=%s",
                            processName, group, token, mode);

                    Logger3.e(TAG, stringBuilder);
                    // maxFileSize and maxDuration are narrowed to int; the defaults fit, but a
                    // value above 2147483647 wraps in the cast.
                    nativeEngine.open(
                            cacheRootDir,
                            flushRootDir,
                            token,
                            cacheType,
                            flushType,
                            (int) maxFileSize,
                            (int) maxDuration,
                            mode,
                            BILoggerEngine.this
                    );
                    // State becomes 101 only after open returns, and stays at 100 when the library
                    // is missing.
                    state = 101;

                    // uploads only run with a listener that does not skip this token
                    if (null == listener || listener.skipUpload(token)) {
                        return;
                    }

                    // autoUpload adds the old-log migration, and the flush migration runs either
                    // way.
                    if (autoUpload) {
                        startCacheUpload();
                    }
                    startFlush();
                }
            }
        });

    }

    /**
     * True only in states 100 and 101 with the library loaded.
     */
    private boolean isAvailable() {
        return (nativeLoaded && (state != 102 && state != 103));
    }

    /**
     * Native callback, re-posted so the listener sees suspicious points on the dispatcher thread;
     * dropped once the dispatcher is shut.
     */
    @Override
    public void onComplete(String point) {
        post(new Runnable() {
            @Override
            public void run() {
                Logger3.e(TAG, "Log suspicious points: log=" + point);
                if (listener != null) {
                    listener.onSuspiciousPoint(point);
                }
            }
        });
    }

    @Override
    public void close() {
        shutdown();
    }

    @Override
    public void forceUpload() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isAvailable()) {
                    return;
                }
                Logger3.e(TAG, "Trigger BILogger upload");
                // Queued behind earlier writes, so lines already passed to log are included in the
                // flush.
                nativeEngine.flush();
            }
        });
    }

    @Override
    public void log(final String log) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isAvailable()) {
                    return;
                }
                Logger3.e(TAG, log);
                // Each line is also echoed to Logger3 at error level before the native write.
                nativeEngine.writeLog(log);
            }
        });
    }

    /**
     * Native error callback, forwarded to the listener on the dispatcher thread and dropped after
     * shutdown.
     */
    @Override
    public void onError(final int code, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                Logger3.e(TAG, "Error happened: token = " + token + ", code=" + code + ", msg=" + msg);
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
    }
}
