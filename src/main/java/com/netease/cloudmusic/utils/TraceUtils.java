/*
 * Thin wrappers over android.os.Trace. traceBegin and traceEnd must pair on the same thread, and
 * each async pair is matched by the same name and cookie.
 */
package com.netease.cloudmusic.utils;

import android.os.Trace;

/**
 * Sections in the system trace.
 */
public class TraceUtils {
    public static void traceBegin(String section) {
        // Trace rejects section names longer than 127 characters, so longer names are cut to that
        // length.
        Trace.beginSection(section.length() > 127 ? section.substring(0, 127) : section);
    }

    public static void traceEnd() {
        Trace.endSection();
    }

    public static void asyncTraceBegin(String section, int cookie) {
        Trace.beginAsyncSection(section, cookie);
    }

    public static void asyncTraceEnd(String section, int cookie) {
        Trace.endAsyncSection(section, cookie);
    }
}
