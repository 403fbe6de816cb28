package com.netease.nepreload.util.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Where the preload SDK's log lines go: always to logcat, and once a directory is set, lines at or
 * above its level (android.util.Log priorities) are also appended to nepreload.log there.
 */
class LogBackend {
    private static File logFile = null;
    private static int fileLevel = Log.ASSERT + 1;

    static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    static void verbose(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    static void errorWithThrowable(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message, throwable);
    }

    static void warnWithThrowable(String tag, String message, Throwable throwable) {
        write(Log.WARN, tag, message, throwable);
    }

    /**
     * Sets the directory of the log file and the lowest level written to it.
     */
    static synchronized void logIntValue(String directory, int level) {
        logFile = directory == null ? null : new File(directory, "nepreload.log");
        fileLevel = level;
    }

    private static void write(int priority, String tag, String message, Throwable throwable) {
        String line = throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable);
        Log.println(priority, tag, line);
        synchronized (LogBackend.class) {
            if (logFile == null || priority < fileLevel) {
                return;
            }
            File dir = logFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (FileWriter writer = new FileWriter(logFile, true)) {
                writer.write(System.currentTimeMillis() + " " + tag + ": " + line + "\n");
            } catch (IOException e) {
                Log.w("LogBackend", "write failed: " + e.getMessage());
            }
        }
    }
}
