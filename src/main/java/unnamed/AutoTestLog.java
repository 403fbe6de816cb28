/*
 * Wraps android.util.Log so debug and info messages go out under the tag "impressautotest" only
 * when their level has been switched on. Both flags start false, so nothing is logged until
 * setDebugEnabled or setInfoEnabled is called with true.
 */
package unnamed;

import android.util.Log;

public class AutoTestLog
{
    private static boolean debugEnabled;
    private static boolean infoEnabled;

    public static void debug(final String text) {
        if (AutoTestLog.debugEnabled) {
            Log.d("impressautotest", text);
        }
    }

    public static void info(final String text) {
        if (AutoTestLog.infoEnabled) {
            Log.i("impressautotest", text);
        }
    }

    public static void setDebugEnabled(final boolean enabled) {
        AutoTestLog.debugEnabled = enabled;
    }

    public static void setInfoEnabled(final boolean enabled) {
        AutoTestLog.infoEnabled = enabled;
    }
}
