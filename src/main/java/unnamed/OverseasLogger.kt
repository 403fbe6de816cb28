/*
 * Singleton logger that writes each message to Logcat at error level and forwards it to the
 * delegate set by setLogger, if one is set.
 */
package unnamed

import android.util.Log

object OverseasLogger : NoOpLogger() {
    private var logger: MessageLogger? = null

    override fun log(message: String?) {
        Log.e("海外登录", "----> $message")
        logger?.log(message)
    }

    fun setLogger(logger: MessageLogger?) {
        this.logger = logger
    }
}
