/*
 * Static helpers that forward a tag and message to Android's error and info logs; the private
 * constructor prevents instantiation.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    private LogUtil() {

    }

    public static void logError(String tag, String msg)
    {
        Log.e(tag, msg);
    }

    public static void logInfo(String tag, String msg)
    {
        Log.i(tag, msg);
    }
}
