package unnamed

import android.util.Log

/**
 * Log lines of the gift animation queues: a step name and what it concerns.
 */
object AnimLog {
    private const val TAG = "AnimLog"

    fun log(step: String, message: String) {
        Log.d(TAG, "$step: $message")
    }

    /**
     * The resource url as it appears in the log, in brackets; a missing url shows as [].
     */
    fun format(url: String?): String = "[" + (url ?: "") + "]"
}
