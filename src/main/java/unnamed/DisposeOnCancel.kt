/*
 * Job node that disposes the wrapped handle on invocation, ignoring the cause.
 */
package unnamed

internal class DisposeOnCancel(private val handle: CancelHandler) : JobNode() {
    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }
}
