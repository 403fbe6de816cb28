/*
 * Static wrapper over android.util.Log that writes every message under one fixed tag and returns
 * Log's result. The log methods write whether or not the enabled flag is set; callers read that
 * flag through isEnabled.
 */
package unnamed;

import android.util.Log;

public class ExtensionLogger {
    private static boolean enabled;
    private static String tag = "ExtensionLog";

    public static int error(String str) {
        return Log.e(tag, str);
    }

    public static int errorWithThrowable(String str, Throwable th) {
        return Log.e(tag, str, th);
    }

    public static int info(String str) {
        return Log.i(tag, str);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ExtensionLogger.enabled = enabled;
    }

    public static int warn(String str) {
        return Log.w(tag, str);
    }
}
