/*
 * Swallows close failures and renders stack traces as strings; closeQuietly and close both
 * delegate to closeSilently.
 */
package com.netease.cloudmusic.utils;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Closing streams without caring about failures, and stack traces as text.
 */
public class IoUtils {
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        closeSilently(closeable);
    }

    public static void close(Closeable closeable) {
        closeSilently(closeable);
    }

    public static String serializeThrowable(Throwable throwable) {
        if (throwable == null) {
            // A null throwable gives an empty string rather than null.
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
