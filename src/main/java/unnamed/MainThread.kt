package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs work later on the main thread.
 */
object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean =
        handler.postDelayed(runnable, delayMillis)
}
