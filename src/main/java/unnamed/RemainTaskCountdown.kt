package unnamed

import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask

/**
 * Countdown that writes the remaining time into [task] and reports it through [update]
 * on each tick and when finished.
 * */
class RemainTaskCountdown(
    private val task: RemainTask,
    private val update: (RemainTask) -> Unit
) : CountdownTimer2(task.remainMills) {
    /**
     * Remaining time is forced to 0, so the last update always shows a finished task.
     */
    override fun onFinish() {
        Logger3.e(TAG, "on stop")
        task.remainMills = 0L
        update(task)
    }

    override fun onTick(tick: Int, remainMills: Int) {
        Logger3.e(TAG, "onTrick countdown, id: ${hashCode()}")
        // The same task instance is changed and passed on every tick.
        task.remainMills = remainMills.toLong()
        update(task)
    }

    companion object {
        private const val TAG = "RemainTaskViewModel"
    }
}
