package unnamed

import android.util.Log

/**
 * Log lines of the start-up log chain: its stages, modules and upload.
 */
object ChainLogger {
    private const val TAG = "LogChain"

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun warn(msg: String) {
        Log.w(TAG, msg)
    }
}
