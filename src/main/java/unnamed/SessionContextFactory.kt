package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The coroutine scope a session's operator runs its requests in: one per session, on the main
 * thread, where a failed request does not cancel the others.
 */
object SessionContextFactory {

    fun create(session: Any): CoroutineContextHolder = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
