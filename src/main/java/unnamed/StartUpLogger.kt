package unnamed

import android.util.Log

/**
 * Log lines of the start-up chain (controller and checker), under one tag.
 */
object StartUpLogger {
    private const val TAG = "StartUp"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun warn(msg: String) {
        Log.w(TAG, msg)
    }
}
