/*
 * Holds the fallback delay scheduler, the coroutines library's DefaultExecutor, used by
 * getDelayProvider.
 */
package unnamed

import kotlinx.coroutines.DefaultExecutor

object DispatcherHolder {
    val dispatcher: DelayedTaskScheduler = DefaultExecutor
}
