package unnamed

/**
 * Runs RunnableTasks and keeps the accepted ones until they are removed.
 */
interface TaskExecutor {
    fun execute(input: RunnableTask)

    fun remove(input: RunnableTask)
}
