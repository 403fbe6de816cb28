/*
 * Gives each TagStore one lazily created coroutine scope, cached under a tag key and reused on
 * later reads.
 */
package unnamed

import kotlinx.coroutines.SupervisorJob

val TagStore.coroutineScope:CoroutineContextHolder
    get() {
        val tag: CoroutineContextHolder? = getTag("JobSupervisor.JOB_KEY")
        if (tag != null) {
            return tag
        }
        // A SupervisorJob keeps one child's failure from cancelling its siblings.
        return setTagIfAbsent("JobSupervisor.JOB_KEY", ClosableCoroutineScope(SupervisorJob() + IoDispatcher.dispatcher().immediate))!!
    }
