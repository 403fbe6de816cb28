/*
 * On an error, passes the inherited job to childJob's event; parent exposes that job and
 * cancellation forwards to its cancelImpl.
 */
package unnamed

class ChildJobHandle(
    @JvmField val childJob: EventListener4
) : BaseBridgeHandler2(), ChildJob {

    override fun handleError(e: Throwable) {
        childJob.event(job)
    }

    override val parent: Job get() = job
    override fun cancelWithCause(givenCause: Throwable): Boolean = job.cancelImpl(givenCause)
}
