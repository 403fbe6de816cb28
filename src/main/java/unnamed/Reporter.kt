package unnamed

import android.util.Log
import com.netease.cloudmusic.common.DebugThreadPoolExecutor

/**
 * Logs the timing records of a debug thread pool: when a task starts, and when it ends with its
 * time and the error that ended it, if any.
 */
class Reporter(private val executor: DebugThreadPoolExecutor) {

    fun onTaskStart(record: TimingRecord) {
        Log.d(TAG, "task ${record.hash} started on $executor, pending ${executor.pendingTasks.size}")
    }

    fun onTaskEnd(record: TimingRecord) {
        val cause = record.cause
        if (cause != null) {
            Log.w(TAG, "task ${record.hash} ended at ${record.duration} with an error", cause)
        } else {
            Log.d(TAG, "task ${record.hash} ended at ${record.duration}")
        }
    }

    private companion object {
        const val TAG = "DebugThreadPool"
    }
}
