/*
 * Tracks a countdown of mills milliseconds that is driven by outside tick calls: the caller sets
 * startTime, then passes current times to tick, which reports whole seconds to subclasses and
 * marks completion.
 */
package unnamed

abstract class CountdownTimer2(private val mills: Long, val isTick: Boolean = true) {

    open fun onStart() {}
    abstract fun onTick(elapsed: Int, remaining: Int)
    abstract fun onFinish()

    private var startTime = 0L

    private var running: Boolean = false

    private var completed: Boolean = false

    private var cancelled:Boolean = false

    val isCancelled:Boolean
        get() = cancelled

    val isCompleted:Boolean
        get() = completed

    val isRunning: Boolean
        get() = running

    val endTime: Long
        get() = startTime + mills

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun tick(time: Long) {
        // Seconds are truncated: with mills 10500, startTime 0 and time 3999, elapsed is 3 and
        // remaining is 10 - 3 = 7.
        val elapsed = ((time - startTime) / 1000).toInt()
        val remaining = (((mills) / 1000).toInt()) - elapsed
        if(remaining >= 0) {
            onTick(elapsed, remaining)
        }
        // Completion fires only on a tick where remaining is exactly 0.
        if(remaining == 0) {
            complete()
        }
    }

    fun resume() {
        running = true
        completed = false
    }

    fun cancel() {
        cancelled = true
        running = false
    }

    fun complete() {
        completed = true
        running = false
    }

}
