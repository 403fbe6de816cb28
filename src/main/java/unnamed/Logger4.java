/*
 * Static logging switch: messages reach android.util.Log only after logging is enabled, under a
 * tag that configure can change.
 */
package unnamed;

import android.util.Log;

public class Logger4 {
    
    /**
     * Off by default, so debug and warning output is dropped until logging is enabled.
     */
    private static boolean sEnabled = false;
    public static String sTag = "CloudMusic_OKHttp";
    
    public static void setEnabled(boolean enabled) {
        configure(sTag, enabled);
    }
    
    public static void configure(String tag, boolean enabled) {
        sTag = tag;
        sEnabled = enabled;
    }
    
    public static void logDebug(String tag, String msg) {
        // Null messages are dropped even when logging is enabled.
        if (msg == null) {
            return;
        }
        
        if (sEnabled) {
            Log.d(tag, msg);
        }
    }
    
    public static void logWarning(String tag, String msg) {
        if (msg == null) {
            return;
        }
        
        if (sEnabled) {
            Log.w(tag, msg);
        }
    }
    
    /**
     * Prints the stack trace whether or not logging is enabled.
     */
    public static void logThrowable(Throwable t) {
        t.printStackTrace();
    }
    
    /**
     * Uses the tag last set through configure.
     */
    public static void debug(final String msg) {
        logDebug(sTag, msg);
    }
}
