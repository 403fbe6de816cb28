package unnamed

import kotlinx.coroutines.JobSupport

/**
 * Completion handler registered with a job; disposing it removes it from that job.
 */
public abstract class JobNode : CompletionHandlerBase(), CancelHandler, JobState {
    /**
     * Must be assigned before dispose or toString runs, or lateinit throws.
     */
    lateinit var job: JobSupport
    override val list: NodeList? get() = null
    /**
     * A node never holds a list and always reports active.
     */
    override val isActive: Boolean get() = true
    override fun dispose() {
        job.removeNode(this)
    }
    override fun toString(): String = "$classSimpleName@$hexAddress[job@${job.hexAddress}]"
}
