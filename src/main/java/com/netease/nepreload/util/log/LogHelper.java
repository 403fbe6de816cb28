/*
 * Static logging wrappers that hand each call to LogBackend with tag and message unchanged; each
 * method taking a text message routes it through passThrough first, while logIntValue passes its
 * int straight on.
 */
package com.netease.nepreload.util.log;

import unnamed.DebugMode;

/*
 * Static logging entry points that forward to LogBackend.
 */
public class LogHelper {
    /**
     * Returns the message exactly as given, so the logged text always matches the caller's text.
     */
    private static String passThrough(String message) {
        return message;
    }

    public static final void info(String tag, String message) {
        LogBackend.info(tag, passThrough(message));
    }

    public static final void verbose(String tag, String message) {
        LogBackend.verbose(tag, passThrough(message));
    }

    /**
     * Logs at info level rather than debug, and only while DebugMode.isEnabled() returns true;
     * otherwise the call does nothing.
     */
    public static final void debugIfEnabled(String tag, String message) {
        if (DebugMode.isEnabled()) {
            LogBackend.info(tag, passThrough(message));
        }
    }

    public static final void debug(String tag, String message) {
        LogBackend.debug(tag, passThrough(message));
    }

    public static final void warn(String tag, String message) {
        LogBackend.warn(tag, passThrough(message));
    }

    public static final void errorWithThrowable(String tag, String message, Throwable throwable) {
        LogBackend.errorWithThrowable(tag, passThrough(message), throwable);
    }

    public static final void warnWithThrowable(String tag, String message, Throwable throwable) {
        LogBackend.warnWithThrowable(tag, passThrough(message), throwable);
    }

    /**
     * Always logs at info level under the fixed tag "RES".
     */
    public static final void logResource(String message) {
        LogBackend.info("RES", passThrough(message));
    }

    public static final void logIntValue(String tag, int value) {
        LogBackend.logIntValue(tag, value);
    }
}
