package unnamed

/**
 * Job that is completed explicitly through [complete] or [completeExceptionally].
 */
open class SupervisorChildJob(parent: CoroutineJob?) : kotlinx.coroutines.h0(true), CompletableHandle {
    init { c0(parent) }

    private val hasSupervisorParent: Boolean = computeSupervisorParent()

    // True if an ancestor reachable through child handles reports V().
    private fun computeSupervisorParent(): Boolean {
        var node = Y() as? ChildJobHandle ?: return false
        while (true) {
            val parent = node.job
            if (parent.V()) return true
            node = parent.Y() as? ChildJobHandle ?: return false
        }
    }

    override fun V(): Boolean = hasSupervisorParent
    override fun W(): Boolean = true
    override fun completeExceptionally(exception: Throwable): Boolean = i0(ExceptionWrapper(exception))
    override fun complete(): Boolean = i0(Unit)
}
