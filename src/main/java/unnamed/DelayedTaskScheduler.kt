/*
 * Delayed-task scheduling: postDelayed by default hands the Runnable to the shared
 * DispatcherHolder.dispatcher, while scheduleDelay must be implemented.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface DelayedTaskScheduler {
    fun postDelayed(timeMillis: Long, block: Runnable, context: CoroutineContext): CancelHandler {
        return DispatcherHolder.dispatcher.postDelayed(timeMillis, block, context)
    }

    fun scheduleDelay(timeMillis: Long, continuation: ResumableContinuation<Unit>)
}
