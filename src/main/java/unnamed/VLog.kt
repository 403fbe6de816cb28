package unnamed

import android.util.Log

/**
 * Log lines of the call screens, to Logcat.
 */
object VLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
