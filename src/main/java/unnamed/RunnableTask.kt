package unnamed

/**
 * A task that a TaskExecutor runs. taskId picks where: 1 the main thread, 2 a background
 * coroutine, anything else the submitting thread.
 */
interface RunnableTask : Runnable {
    val taskId: Int

    /**
     * Reports the task's current result without running it again.
     */
    fun cancel()

    fun setPaused(paused: Boolean)

    /**
     * A task that conflicts with one already queued is dropped.
     */
    fun conflictsWith(other: RunnableTask): Boolean = false
}
