package unnamed

import android.os.Handler

/**
 * Counts down the milliseconds that the balance lasts, on the given handler. start(millis) reports
 * the value at once and then 1000 less every second down to 0; a negative value (no balance tip)
 * is reported once and not counted.
 */
abstract class BalanceTimer(private val handler: Handler) {

    private var remain = -1L

    private val tick = object : Runnable {
        override fun run() {
            remain = maxOf(0L, remain - 1000L)
            onTick(remain)
            if (remain > 0) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    abstract fun onTick(value: Long)

    fun start(millis: Long) {
        handler.removeCallbacks(tick)
        remain = millis
        onTick(remain)
        if (millis > 0) {
            handler.postDelayed(tick, 1000L)
        }
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
