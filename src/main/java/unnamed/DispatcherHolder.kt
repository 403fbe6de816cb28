package unnamed

import kotlinx.coroutines.p

object DispatcherHolder {
    /**
     * Fallback used by getDelayProvider when the context's interceptor is not a
     * DelayedTaskScheduler.
     */
    val dispatcher: DelayedTaskScheduler = p.f
}
