package unnamed

/**
 * Job that is completed explicitly through [complete] or [completeExceptionally].
 */
open class SupervisorChildJob(parent: CoroutineJob?) : kotlinx.coroutines.JobSupport(true), CompletableHandle {
    init { initParentJob(parent) }

    private val hasSupervisorParent: Boolean = computeSupervisorParent()

    // True if an ancestor reachable through child handles reports handlesException.
    private fun computeSupervisorParent(): Boolean {
        var node = parentHandle as? ChildJobHandle ?: return false
        while (true) {
            val parent = node.job
            if (parent.handlesException) return true
            node = parent.parentHandle as? ChildJobHandle ?: return false
        }
    }

    override val handlesException: Boolean get() = hasSupervisorParent
    override val onCancelComplete: Boolean get() = true
    override fun completeExceptionally(exception: Throwable): Boolean = makeCompleting(ExceptionWrapper(exception))
    override fun complete(): Boolean = makeCompleting(Unit)
}
