/*
 * Filters log calls through one shared threshold. Each method names a fixed severity, loggable
 * compares it with the threshold, and only messages that pass reach android.util.Log. Until
 * enableLogToDebugOutput sets a level other than LS_NONE, nothing is logged.
 */
package com.netease.lava.webrtc;

import android.util.Log;

/**
 * The engine's log: hands each message on to android.util.Log once debug output is enabled at or
 * below its severity.
 */
public class Logging {

    public enum Severity {
        LS_SENSITIVE, LS_VERBOSE, LS_DETAIL_INFO, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }

    /**
     * volatile, so a threshold set on one thread is seen by logging calls on other threads.
     */
    private static volatile Severity loggableSeverity = Severity.LS_NONE;

    public static void enableLogToDebugOutput(Severity severity) {
        loggableSeverity = severity;
    }

    private static boolean loggable(Severity severity) {
        // Compares enum ordinals, so the declaration order of Severity is the rule. With LS_INFO
        // set, d (LS_DETAIL_INFO) is dropped while i, w and e pass.
        return loggableSeverity != Severity.LS_NONE && severity.ordinal() >= loggableSeverity.ordinal();
    }

    public static void d(String tag, String message) {
        // Debug messages count as LS_DETAIL_INFO, so they appear only with a threshold of
        // LS_DETAIL_INFO or below.
        if (loggable(Severity.LS_DETAIL_INFO)) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (loggable(Severity.LS_INFO)) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (loggable(Severity.LS_WARNING)) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (loggable(Severity.LS_ERROR)) {
            Log.e(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable e) {
        if (loggable(Severity.LS_ERROR)) {
            Log.e(tag, message, e);
        }
    }
}
