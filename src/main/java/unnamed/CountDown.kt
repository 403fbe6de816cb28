package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts a duration down to 0 on the main thread. Setting [duration] (ms) starts the count over:
 * [onTick] gets the time left at once, then about once a second, the last time with 0.
 */
abstract class CountDown {

    private val handler = Handler(Looper.getMainLooper())

    private var endTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = (endTime - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            onTick(left)
            if (left > 0L) {
                handler.postDelayed(this, minOf(1000L, left))
            }
        }
    }

    var duration: Long = 0L
        set(value) {
            field = value
            handler.removeCallbacks(tick)
            endTime = SystemClock.elapsedRealtime() + value
            tick.run()
        }

    abstract fun onTick(duration: Long)

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
