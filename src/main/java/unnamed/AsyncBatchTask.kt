/*
 * Processes a stored list of requests as batches, one after another, and joins the non-null batch
 * results in order. Subclasses supply how the list is split, how each batch is handled and a
 * callback after each batch.
 */
package unnamed

/**
 * 批量执行的异步任务
 */
abstract class AsyncBatchTask<R, T>(executor: TaskExecutor, request: List<R>) : AwaitableCommand<List<T>>(executor) {

    private val requests = request

    @Throws(InterruptedException::class)
    override fun compute(): List<T> {
        val batches = splitIntoBatches(requests)
        // A null or empty batch list returns an empty result without calling processBatch.
        if (null == batches || batches.isEmpty()) return emptyList()
        val result = mutableListOf<T>()
        batches.forEach {
            val batchResult = processBatch(it)
            // The callback runs even when the batch result is null; such a batch adds nothing to
            // the result.
            onBatchProcessed(it, batchResult)
            batchResult?.let { response ->
                result.addAll(response)
            }
        }
        return result
    }

    @Throws(InterruptedException::class)
    abstract fun processBatch(requests: List<R>): List<T>?

    override fun onResult(result: List<T>?) {}

    abstract fun splitIntoBatches(requests: List<R>): List<List<R>>?

    /**
     * 分批执行结束
     */
    abstract fun onBatchProcessed(requests: List<R>, response: List<T>?)

    fun getRequests() = requests

}
