package unnamed;

import android.util.Log;

/**
 * Static log calls of the HTTP DNS module, written under one tag.
 */
public final class Assertions {

    private static final String TAG = "HttpDns";

    private Assertions() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /**
     * Problems worth reporting are written at warning level.
     */
    public static void report(String message) {
        Log.w(TAG, message);
    }
}
