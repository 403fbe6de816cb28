package com.netease.cloudmusic.floatingnotice

/**
 * Shows the queued floating notices one after another.
 */
interface IFloatSchedule {
    /** Shows the next queued notice, if any. */
    fun scheduleNext()

    /** Dismisses the notice on screen and drops the queue. */
    fun release()
}
