/*
 * Runs two kinds of background log maintenance on one single-threaded executor, so submitted jobs
 * run one at a time in submission order. migrateOldLogs moves logs from old per-topic directories
 * into cacheRootDir/topic through BiLogger, then reports each topic's cache files to a
 * MigrateCallback. runMigrationTasks first flushes cache logs of topics other than loggingTopic
 * into nabojBiRootDir/topic as flush_extra_ files. It then gathers every topic's output files
 * there and hands them to a FlushLogCallback. Both jobs return a Future and stop early once the
 * shared CancelToken is set.
 */
package com.netease.cloudmusic.core.statistic;

import com.netease.cloudmusic.log.bilog.BiLogger;
import com.netease.cloudmusic.log.bilog.MigrateResponse;
import com.netease.cloudmusic.log.bilog.ScanResponse;
import com.netease.cloudmusic.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import com.netease.cloudmusic.core.interprocess.utils.ProcessUtils;

import unnamed.AppLogger;

/**
 * 主要功能：
 * 1. 迁移旧版本缓存日志
 * 2. 处理非当前进程未正常上传的日志，进行关联上传
 */
class BILogMigrator {

    /**
     * One worker thread serves every job of this class in the process; its name carries the
     * process name, so threads from different processes can be told apart in logs and thread
     * dumps.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            String threadName = String.format(
                    Locale.getDefault(),
                    "BI-Logger-Migrate-Dispatcher-%s",
                    ProcessUtils.getProcessName());
            return new Thread(r, threadName);
        }
    });

    /**
     * Returns a Future at once while the work runs on the executor thread, where the callback is
     * also called. cancelToken must be non-null whenever the map has entries, since the loop reads
     * it without a check.
     */
    static Future migrateOldLogs(final String cacheRootDir,
                                 final Map<String, String> oldLogDirSet,
                                 final CancelToken cancelToken,
                                 final MigrateCallback callback) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                // A null or empty map ends the job without any callback.
                if (oldLogDirSet == null || oldLogDirSet.isEmpty()) {
                    // 旧文件无需迁移
                    return;
                }
                for (Map.Entry<String, String> entry : oldLogDirSet.entrySet()) {
                    // Cancellation is checked once per topic, so a topic that has already started
                    // is migrated and reported in full.
                    if (cancelToken.isCancelled()) {
                        break;
                    }
                    String topic = entry.getKey();
                    String oldLogDir = entry.getValue();
                    if (!StatisticUtils.isValidDir(oldLogDir)) {
                        continue;
                    }
                    String newCacheDir = PathUtils.join(cacheRootDir, topic);
                    FileUtils.ensureDirectoryExist(new File(newCacheDir), true);
                    MigrateResponse response = BiLogger.migrateOldLogs(oldLogDir, newCacheDir);
                    // A non-zero error code is only logged; the files BiLogger still lists as
                    // migrated are deleted, and the callback still runs.
                    if (response.getErrorCode() != 0) {
                        AppLogger.log(
                                "BILogMigrator",
                                "Failed to migrate old logs, error code =" + response.getErrorCode());
                    }
                    // Migrated entries are resolved against oldLogDir, so they are read as names
                    // inside it; only regular files are deleted, and a failed delete is ignored.
                    for (String oldLogFile : response.getMigratedFiles()) {
                        File file = new File(oldLogDir, oldLogFile);
                        if (file.isFile()
                                && file.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            file.delete();
                        }
                    }
                    File cacheDirectory = new File(newCacheDir);
                    // The report covers every non-directory file now in the new cache directory,
                    // including files that were there before this run, not just the ones migrated
                    // now.
                    File[] cacheLogFileArray = cacheDirectory.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            File file = new File(dir, filename);
                            return !file.isDirectory();
                        }
                    });
                    // listFiles returns null when the directory cannot be read; in that case, as
                    // with no files, the topic gets no callback.
                    if (cacheLogFileArray != null && cacheLogFileArray.length > 0) {
                        List<String> migratedOldLogs = new ArrayList<>();
                        for (File cacheLogFile : cacheLogFileArray) {
                            migratedOldLogs.add(cacheLogFile.getAbsolutePath());
                        }
                        if (callback != null) {
                            callback.onLogsMigrated(topic, migratedOldLogs);
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless cacheRootDir passes isValidDir; nabojBiRootDir is not checked here.
     */
    static Future runMigrationTasks(final String cacheRootDir,
                                    final String nabojBiRootDir,
                                    final String loggingTopic,
                                    final List<String> loggingLogs,
                                    final CancelToken cancelToken,
                                    final FlushLogCallback callback) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                if (!StatisticUtils.isValidDir(cacheRootDir)) {
                    return;
                }
                // Flushing runs before collection, so the flush_extra_ files written into
                // nabojBiRootDir/topic during this run are picked up by the same collection pass.
                migrateSiblingCacheLogs(
                        cacheRootDir, nabojBiRootDir, loggingTopic, loggingLogs, cancelToken);
                collectSiblingFlushLogs(
                        nabojBiRootDir, loggingTopic, loggingLogs, callback, cancelToken);
            }
        });
    }

    /**
     * 迁移同级的并非当前进程的缓存日志
     */
    private static void migrateSiblingCacheLogs(final String cacheRootDir,
                                                final String nabojBiRootDir,
                                                final String loggingTopic,
                                                final List<String> loggingLogs,
                                                final CancelToken cancelToken) {
        // The scan yields a map from topic to cache file paths; a non-zero error code ends this
        // step with only a log line.
        ScanResponse response = BiLogger.scanCacheLogs(cacheRootDir);
        if (response.getErrorCode() != 0) {
            // Failed
            AppLogger.log(
                    "BILogMigrator",
                    "Failed to scan sibling cache logs, error code =" + response.getErrorCode());
            return;
        }
        Map<String, ArrayList<String>> siblingLogs = response.getLogs();
        if (siblingLogs == null || siblingLogs.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ArrayList<String>> entry : siblingLogs.entrySet()) {
            String topic = entry.getKey();
            // A null loggingTopic means no topic is skipped.
            if (loggingTopic != null
                    && loggingTopic.equals(topic)) {
                // Ignore current process topic.
                continue;
            }
            List<String> logs = entry.getValue();
            if (logs == null || logs.isEmpty()) {
                continue;
            }
            String logDirWithTopic = PathUtils.join(nabojBiRootDir, topic);
            // 尝试在逻辑内部创建目录
            FileUtils.ensureDirectoryExist(new File(logDirWithTopic), true);
            for (String log : logs) {
                // Cancellation is checked per file and ends the whole step, leaving later files
                // and topics unflushed.
                if (cancelToken.isCancelled()) {
                    return;
                }
                // Sequence and lock files are skipped without regard to case, e.g. A.LOCK, as are
                // paths that isValidFile rejects.
                if (!StatisticUtils.isValidFile(log)
                        || log.toLowerCase().endsWith(".seq")
                        || log.toLowerCase().endsWith(".lock")) {
                    continue;
                }
                File logFile = new File(log);
                String logFileName = logFile.getName();
                // Each cache file becomes a flush target named after it, e.g. cache file abc in
                // topic t goes to nabojBiRootDir/t/flush_extra_abc. A result of 0 (empty cache) or
                // below 0 (failure) is only logged, and positive results pass silently.
                int flushResult = BiLogger.flushCache(
                        log,
                        new File(logDirWithTopic, "flush_extra_" + logFileName).getAbsolutePath());
                if (flushResult == 0) {
                    // Empty cache
                    AppLogger.log(
                            "BILogMigrator",
                            "Empty cache sibling log, file = " + log);
                } else if (flushResult < 0) {
                    // Failed
                    AppLogger.log(
                            "BILogMigrator",
                            "Failed to transfer cache sibling logs, error code =" + flushResult);
                }
            }
        }
    }

    /**
     * 收集同级的并非当前进程但是尚未上传的输出日志
     */
    private static void collectSiblingFlushLogs(final String nabojBiRootDir,
                                                final String loggingTopic,
                                                final List<String> loggingLogs,
                                                final FlushLogCallback callback,
                                                final CancelToken cancelToken) {
        // Output logs are scanned under nabojBiRootDir; a scan error ends this step before any
        // callback.
        ScanResponse response = BiLogger.scanOutputLogs(nabojBiRootDir);
        if (response.getErrorCode() != 0) {
            // Failed
            AppLogger.log(
                    "BILogMigrator",
                    "Failed to scan sibling flush logs, error code =" + response.getErrorCode());
            return;
        }
        // Also include sub folders without scanned logs
        Map<String, ArrayList<String>> siblingFlushLogs = new HashMap<>();
        Map<String, ArrayList<String>> flushLogs = response.getLogs();
        if (flushLogs != null && !flushLogs.isEmpty()) {
            // putAll copies the map entries, not the lists, so the add and clear calls below also
            // change the lists held by the scan response.
            siblingFlushLogs.putAll(flushLogs);
        }
        File rootDirectoryFile = new File(nabojBiRootDir);
        // Every subdirectory of the root becomes a topic, with an empty list if the scan did not
        // report it, so files the scan missed are still listed below.
        File[] subFolders = rootDirectoryFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        if (subFolders != null && subFolders.length > 0) {
            for (File subFolder : subFolders) {
                if (!siblingFlushLogs.containsKey(subFolder.getName())) {
                    siblingFlushLogs.put(subFolder.getName(), new ArrayList<String>());
                }
            }
        }
        for (Map.Entry<String, ArrayList<String>> entry : siblingFlushLogs.entrySet()) {
            // Cancellation is checked per topic; callbacks already made for earlier topics stand.
            if (cancelToken.isCancelled()) {
                return;
            }
            String topic = entry.getKey();
            List<String> logs = entry.getValue();
            if (logs == null) {
                logs = new ArrayList<>();
            }
            // Clearing drops only the scanned paths for loggingTopic; files listed from its
            // directory below are still added, so that topic can still be reported.
            if (loggingTopic != null
                    && loggingTopic.equals(topic)) {
                // Ignore current process topic.
                logs.clear();
            }
            String logDirWithTopic = PathUtils.join(nabojBiRootDir, topic);
            // 尝试在逻辑内部创建目录
            FileUtils.ensureDirectoryExist(new File(logDirWithTopic), true);
            File logDirectory = new File(logDirWithTopic);
            File[] logFileArray = logDirectory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    File file = new File(dir, filename);
                    return !file.isDirectory();
                }
            });
            // Scanned paths and directory files share one list; a topic is reported only when that
            // list ends up non-empty.
            if (logFileArray != null && logFileArray.length > 0) {
                for (File logFile : logFileArray) {
                    logs.add(logFile.getAbsolutePath());
                }
            }
            if (logs.isEmpty()) {
                continue;
            }
            if (callback != null) {
                callback.onLogsCollected(topic, logs);
            }
        }
    }

    /**
     * Both callbacks are called on the executor thread, at most once per topic in each run.
     */
    interface MigrateCallback {
        void onLogsMigrated(String topic, List<String> oldLogs);
    }

    /**
     * The list passed is the one the scan response holds, or a new one for topics found only as
     * folders.
     */
    interface FlushLogCallback {
        void onLogsCollected(String topic, List<String> logs);
    }

    /**
     * Shared between the caller and the executor thread: the caller sets it, jobs poll it between
     * items, and setCancelled(false) makes it usable again.
     */
    public static class CancelToken {

        private volatile AtomicBoolean cancelled = new AtomicBoolean(false);

        public boolean isCancelled() {
            return cancelled.get();
        }

        public void setCancelled(boolean enable) {
            cancelled.set(enable);
        }
    }
}
