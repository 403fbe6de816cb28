/*
 * Static wrappers over android.util.Log that prefix every tag with "TransportRuntime.". The debug
 * and warning methods format the message with String.format before logging, while info and error
 * pass it through unchanged.
 */
package unnamed;

import android.util.Log;

public final class TransportLogger {
    private TransportLogger() {
    }

    public static void debug(String tag, String message, Object arg) {
        String format;
        // A pattern that does not fit arg throws IllegalFormatException before anything is logged.
        format = String.format(message, new Object[]{arg});
        Log.d(tagFor(tag), format);
    }

    public static void debugVarargs(String tag, String message, Object... args) {
        String format;
        format = String.format(message, args);
        Log.d(tagFor(tag), format);
    }

    public static void error(String tag, String message, Throwable th) {
        // The Throwable is handed to Log.e, which appends its stack trace to the message.
        Log.e(tagFor(tag), message, th);
    }

    /**
     * The tag "Uploader" becomes "TransportRuntime.Uploader".
     */
    private static String tagFor(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void info(String tag, String message) {
        Log.i(tagFor(tag), message);
    }

    public static void warning(String tag, String message, Object arg) {
        String format;
        format = String.format(message, new Object[]{arg});
        Log.w(tagFor(tag), format);
    }
}
