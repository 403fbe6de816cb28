/*
 * Runs one task by id or a batch, with optional success and error callbacks that both default to
 * null.
 */
package unnamed

interface TaskRunner {
    fun runTask(id: Int, data: HandlerRegistry, callback: ValueProvider<Unit?>? = null, error: ValueProvider<Unit?>? = null)
    fun runBatch(data: DualCallback, callback: ValueProvider<Unit?>? = null, error: ValueProvider<Unit?>? = null)
}
