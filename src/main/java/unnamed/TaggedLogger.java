/*
 * Forwards messages to android.util.Log at error, info, warn and debug levels under one tag, and
 * returns Log's result. The tag defaults to "NLogger" and can be replaced. The debug flag is only
 * stored and reported back, except that switching it on also enables ExtensionLogger.
 */
package unnamed;

import android.util.Log;

/**
 * Thin wrapper around Android's Log class that writes with a configurable tag.
 */
public class TaggedLogger {

    private String tag;

    private boolean debugEnabled = false;

    public TaggedLogger() {
        this.tag = "NLogger";
    }

    public void setDebugEnabled(boolean state) {
        this.debugEnabled = state;
        if (state) {
            //开启调试logger
            ExtensionLogger.setEnabled(true);
        }
    }

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public int error(String message) {
        return Log.e(tag, message);
    }

    public int error(String message, Throwable ex) {
        return Log.e(tag, message, ex);
    }

    public int info(String message) {
        return Log.i(tag, message);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public int warn(String message) {
        return Log.w(tag, message);
    }

    /**
     * Writes at debug level whether or not debugEnabled is set.
     */
    public int log(String message) {
        return Log.d(tag, message);
    }
}
