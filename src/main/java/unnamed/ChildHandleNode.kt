/*
 * When the handler fires, cancels the child continuation with the cause it derives from job.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuationImpl

class ChildHandleNode(
    @JvmField
    val child: CancellableContinuationImpl<*>
) : BaseBridgeHandler2() {
    override fun handleError(cause: Throwable?) {
        child.parentCancelled(child.getContinuationCancellationCause(job))
    }
}
