package com.netease.cloudmusic.log.bilog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the BI log SDK's native binding (libbilog): a plain file logger with the same calls.
 * Each opened logger appends records, one a line, to its cache file cacheDir/prefix/cacheName; in
 * the active mode a cache file that reached its size or age moves to outputDir/prefix as a log
 * file whose first line is a header (uuid and sequence range), and the output files go to the
 * listener for upload, the uploaded ones being deleted. The idle mode only writes.
 */
class BILoggerWrapper {
    private static final String HEADER = "#bilog";
    private static final int STATE_ACTIVE = 1;
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, BILoggerWrapper> open = new ConcurrentHashMap<>();

    private File cacheFile;
    private File outputDir;
    private String flushName;
    private long maxFileSize;
    private long maxDuration;
    private int mode;
    private LoggerListenerWrapper listener;
    private long cacheStart;
    private long seq;

    static long _allocate() {
        return nextHandle.getAndIncrement();
    }

    static void _deallocate(long handle) {
        open.remove(handle);
    }

    void _open(long handle, String cacheDir, String outputDir, String prefix, String cacheName,
               String flushName, int maxFileSize, int maxDuration, int mode, LoggerListenerWrapper listener) {
        File cacheFolder = new File(cacheDir, prefix);
        this.outputDir = new File(outputDir, prefix);
        cacheFolder.mkdirs();
        this.outputDir.mkdirs();
        this.cacheFile = new File(cacheFolder, cacheName);
        this.flushName = flushName;
        this.maxFileSize = maxFileSize;
        this.maxDuration = maxDuration;
        this.mode = mode;
        this.listener = listener;
        this.cacheStart = System.currentTimeMillis();
        open.put(handle, this);
    }

    void _writeLog(long handle, String log) {
        BILoggerWrapper logger = open.get(handle);
        if (logger == null) {
            return;
        }
        try (Writer writer = new FileWriter(logger.cacheFile, true)) {
            writer.write(log.replace('\n', ' '));
            writer.write('\n');
        } catch (IOException e) {
            logger.listener.onError(-1, "write failed: " + e.getMessage());
            return;
        }
        if (logger.mode == STATE_ACTIVE && (logger.cacheFile.length() >= logger.maxFileSize
                || System.currentTimeMillis() - logger.cacheStart >= logger.maxDuration)) {
            logger.rotate();
            logger.upload();
        }
    }

    void _flush(long handle) {
        BILoggerWrapper logger = open.get(handle);
        if (logger != null && logger.mode == STATE_ACTIVE) {
            logger.rotate();
            logger.upload();
        }
    }

    private void rotate() {
        File output = new File(outputDir, flushName + "_" + System.currentTimeMillis() + ".log");
        int count = write(cacheFile, output, seq);
        if (count < 0) {
            listener.onError(count, "flush failed: " + cacheFile);
        } else {
            seq += count;
        }
        cacheStart = System.currentTimeMillis();
    }

    private void upload() {
        File[] files = outputDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        ArrayList<String> success = new ArrayList<>();
        ArrayList<String> fail = new ArrayList<>();
        listener.onUpload(outputDir.getName(), paths, success, fail);
        for (String path : success) {
            new File(path).delete();
        }
    }

    /**
     * Moves the records of a cache file into a new log file with a header, numbering them from
     * firstSeq; gives the number of records (0 for an empty cache, nothing written) or -1.
     */
    private static int write(File cache, File output, long firstSeq) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(cache))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            return cache.exists() ? -1 : 0;
        }
        if (lines.isEmpty()) {
            return 0;
        }
        output.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(output)) {
            writer.write(HEADER + " " + UUID.randomUUID() + " " + firstSeq + " " + (firstSeq + lines.size() - 1) + "\n");
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            return -1;
        }
        cache.delete();
        return lines.size();
    }

    static int flushCache(String cache, String output) {
        return write(new File(cache), new File(output), 0);
    }

    static void _checkHeader(String file, BILogHeaderInfo info) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String[] parts = String.valueOf(reader.readLine()).split(" ");
            if (parts.length == 4 && HEADER.equals(parts[0])) {
                info.uuid = parts[1];
                info.seqStart = Long.parseLong(parts[2]);
                info.seqEnd = Long.parseLong(parts[3]);
            }
        } catch (IOException | NumberFormatException ignored) {
            // An unreadable file or one with no header leaves the info empty.
        }
    }

    static void _migrateOldLogs(String source, String dest, MigrateResponse response) {
        File[] files = new File(source).listFiles();
        if (files == null) {
            response.errorCode = -1;
            return;
        }
        new File(dest).mkdirs();
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            if (file.renameTo(new File(dest, file.getName()))) {
                response.migratedFiles.add(file.getName());
            } else {
                response.errorCode = -1;
            }
        }
    }

    static void _scanLogsInCacheDir(String cache, ScanResponse response) {
        scan(new File(cache), response);
    }

    static void _scanLogsInOutputDir(String output, ScanResponse response) {
        scan(new File(output), response);
    }

    private static void scan(File root, ScanResponse response) {
        File[] topics = root.listFiles();
        if (topics == null) {
            response.errorCode = -1;
            return;
        }
        for (File topic : topics) {
            File[] files = topic.listFiles();
            if (files == null) {
                continue;
            }
            ArrayList<String> paths = new ArrayList<>();
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
            response.logs.put(topic.getName(), paths);
        }
    }
}
