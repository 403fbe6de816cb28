/*
 * Wraps a native logging library loaded as "bilog". Each instance allocates a native handle when
 * it is constructed, and open, writeLog and flush pass that handle to the instance's
 * BILoggerWrapper. The static helpers each create an empty response or header object, let the
 * native call fill it, and return it. close releases the handle under the instance lock and then
 * sets it to 0. open wraps the callback and keeps the wrapper in a list owned by this object.
 */
package com.netease.cloudmusic.log.bilog;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.BatchCallback;

public class BiLogger implements Closeable {
    public static int STATE_IDLE = (int) 0;
    public static int STATE_ACTIVE = (int) 1;

    static {
        // This runs once when the class is initialized, which is before any instance field
        // initializer, including the _allocate call that creates the handle.
        System.loadLibrary("bilog");
    }

    private BILoggerWrapper wrapper = new BILoggerWrapper();

    private long nativeHandle = BILoggerWrapper._allocate();

    /**
     * Keeps every callback wrapper passed to the native side reachable from this logger for as
     * long as the logger lives.
     */
    private ArrayList<LoggerListenerWrapper> listeners = new ArrayList<>();

    public static BILogHeaderInfo checkHeader(String file) {
        BILogHeaderInfo headerInfo = new BILogHeaderInfo();
        BILoggerWrapper._checkHeader(file, headerInfo);
        return headerInfo;
    }

    public static MigrateResponse migrateOldLogs(String source, String dest) {
        MigrateResponse response = new MigrateResponse();
        BILoggerWrapper._migrateOldLogs(source, dest, response);
        return response;
    }

    public static ScanResponse scanCacheLogs(String cache) {
        ScanResponse response = new ScanResponse();
        BILoggerWrapper._scanLogsInCacheDir(cache, response);
        return response;
    }

    public static ScanResponse scanOutputLogs(String output) {
        ScanResponse response = new ScanResponse();
        BILoggerWrapper._scanLogsInOutputDir(output, response);
        return response;
    }

    @Override
    public void close() throws IOException {
        synchronized (this) {
            // A zero handle marks the logger as already closed, so repeated close calls skip
            // deallocation.
            if (nativeHandle != 0) {
                BILoggerWrapper._deallocate(nativeHandle);
                nativeHandle = 0;
            }
        }
    }

    public void open(
            String cacheDir,
            String outputDir,
            String prefix,
            String appName,
            String appVersion,
            int maxCacheFiles,
            int maxCacheSize,
            int uploadSize,
            BatchCallback listener) {
        LoggerListenerWrapper wrap = new LoggerListenerWrapper(listener);
        // Each open call adds another wrapper, and earlier wrappers are never removed from the
        // list.
        listeners.add(wrap);
        this.wrapper._open(nativeHandle, cacheDir, outputDir, prefix, appName, appVersion, maxCacheFiles, maxCacheSize,
                uploadSize, wrap);
    }

    public static int flushCache (String cache, String output) {
        return BILoggerWrapper.flushCache(cache, output);
    }

    public void flush() {
        this.wrapper._flush(nativeHandle);
    }

    public void writeLog(String log) {
        this.wrapper._writeLog(nativeHandle, log);
    }

}
