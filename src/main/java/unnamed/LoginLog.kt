package unnamed

import android.util.Log

/**
 * Trace of the phone login flow: each call writes "key=value" to logcat (tag "LoginLog") and to
 * the overseas login log, and keeps the last value of each key for diagnostics.
 */
object LoginLog {
    private val lastValues = LinkedHashMap<String, String>()

    @JvmStatic
    fun log(key: String, value: Any?) {
        val text = value?.toString() ?: "null"
        synchronized(lastValues) { lastValues[key] = text }
        Log.i("LoginLog", "$key=$text")
        OverseasLogger.log("$key=$text")
    }

    /** The last value logged under [key], or null. */
    @JvmStatic
    fun last(key: String): String? = synchronized(lastValues) { lastValues[key] }
}
