package unnamed

import android.util.Log

/**
 * Writes one monitor record; the block fills the record's fields.
 */
interface MonitorLogger {
    fun log(block: (MutableMap<String, Any?>) -> Unit)

    /**
     * The monitors' own log lines, to Logcat.
     */
    companion object {
        @JvmStatic
        fun logInfo(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        @JvmStatic
        fun logDebug(tag: String, msg: String) {
            Log.d(tag, msg)
        }
    }
}
