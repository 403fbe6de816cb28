package unnamed

import android.os.Handler

/**
 * Counts a call's duration in milliseconds on the given handler. start(value) reports value at
 * once; a value of 0 or more then goes up by 1000 every second, a negative value (not connected)
 * stays as it is.
 */
abstract class CallTimer(private val handler: Handler) {

    private var value = -1L

    private val tick = object : Runnable {
        override fun run() {
            value += 1000L
            onTick(value)
            handler.postDelayed(this, 1000L)
        }
    }

    abstract fun onTick(value: Long)

    fun start(initial: Long) {
        handler.removeCallbacks(tick)
        value = initial
        onTick(value)
        if (initial >= 0) {
            handler.postDelayed(tick, 1000L)
        }
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
