/*
 * Adapts an Android Handler to Scheduler, so posted runnables run on that handler's thread.
 */
package unnamed

import android.os.Handler

class HandlerScheduler(private val handler: Handler) : Scheduler {

    // posts the runnable
    override fun post(runnable: Runnable) {
        if (runnable != null) {
            handler.post(runnable)
        }
    }

    override fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        // Returns the Handler's own result, which is false when the runnable could not be queued.
        return runnable?.let { handler.postDelayed(runnable, delayMillis) } ?: false
    }
}
