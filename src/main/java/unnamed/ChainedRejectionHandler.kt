/*
 * Forwards each task rejection from a thread pool to the wrapped handler; when no handler was
 * given, the rejection is silently dropped.
 */
package unnamed

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

internal class ChainedRejectionHandler(private val input: RejectedExecutionHandler?) : RejectedExecutionHandler {

    override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
        input?.rejectedExecution(runnable, executor)
    }

}
