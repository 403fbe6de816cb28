package unnamed

import android.util.Log
import com.twitter.sdk.android.core.Logger

/**
 * The Twitter SDK's log lines, written to the system log from the given priority (Log.DEBUG = 3)
 * up; lines below it are dropped.
 */
class LevelLogger(private val level: Int) : Logger {
    override fun isLoggable(tag: String, level: Int): Boolean = this.level <= level

    override fun d(tag: String, text: String) {
        if (isLoggable(tag, Log.DEBUG)) Log.d(tag, text)
    }

    override fun w(tag: String, text: String) {
        if (isLoggable(tag, Log.WARN)) Log.w(tag, text)
    }

    override fun e(tag: String, text: String) {
        if (isLoggable(tag, Log.ERROR)) Log.e(tag, text)
    }
}
