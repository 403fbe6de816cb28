package unnamed;

import android.util.Log;

/**
 * Writes the router's diagnostics to logcat.
 */
public class DebugLogger implements DebugFlags.Logger {

    public static final DebugLogger INSTANCE = new DebugLogger();

    @Override
    public void log(String message) {
        Log.d("Router", message);
    }
}
