/*
 * Counts a remaining time down and reports it through onTick, rescheduling itself about once a
 * second on the given handler, or on a new Handler bound to the calling thread's looper. Each
 * setTime stores the value and the realtime moment it was set. The tick runnable subtracts the
 * elapsed real time and feeds the result back into setTime. onTick fires only when the reported
 * value changes.
 */
package unnamed

import android.os.Handler
import android.os.SystemClock

@Suppress("MemberVisibilityCanBePrivate")
abstract class CountdownTimer(handler: Handler? = null) {

    private val handler = handler ?: Handler()

    private var lastTick = 0L
    private var baseRealtime = 0L
    private var currentTime = 0L

    private val tickRunnable = Runnable {
        // Subtracts the time elapsed since the last setTime, about 1000 ms per tick.
        setTime(currentTime - (SystemClock.elapsedRealtime() - baseRealtime))
    }

    fun setTime(time: Long) {
        // Setting the same time again neither reschedules nor ticks.
        if (currentTime != time) {
            currentTime = time
            baseRealtime = SystemClock.elapsedRealtime()
            handler.removeCallbacks(tickRunnable)
            when {
                // For example, 500 left with a tick after 1000 ms gives -500, so 0 is reported and
                // no further tick is posted.
                time < 0 -> dispatchTick(0)
                else -> {
                    dispatchTick(currentTime)
                    handler.postDelayed(tickRunnable, 1000)
                }
            }
        }
    }

    private fun dispatchTick(time: Long) {
        if (lastTick != time) {
            lastTick = time
            onTick(time)
        }
    }

    abstract fun onTick(remainTime: Long)

    /**
     * Only cancels the pending tick; a later setTime with a new value starts counting again.
     */
    fun stop() = handler.removeCallbacks(tickRunnable)

}
