package unnamed

import com.netease.play.scheduler.PendingBatch

/**
 * One key of a BatchDispatcher: its last value and the batches waiting on it.
 */
class WrapperRegistry(private val key: Int) {

    /** The last value dispatched under the key; null after reset. */
    var data: Any? = null
        private set

    private val wrappers = ArrayList<PendingBatch>()

    fun addWrapper(batch: PendingBatch) {
        if (!wrappers.contains(batch)) {
            wrappers.add(batch)
            // A key whose value came before the batch counts as arrived for it.
            if (data != null) batch.addId(key)
        }
    }

    /**
     * Stores the value and marks the key arrived for each waiting batch. Returns the batches that
     * are now complete, or null when there are none; with purge they stop waiting here.
     */
    fun dispatch(obj: Any?, purge: Boolean): List<PendingBatch>? {
        data = obj
        val ready = wrappers.filter { it.addId(key) }
        if (purge) {
            wrappers.removeAll(ready.toSet())
        }
        return ready.ifEmpty { null }
    }

    /** Forgets the value and marks the key missing again; returns the waiting batches, or null. */
    fun reset(): List<PendingBatch>? {
        data = null
        wrappers.forEach { it.removeId(key) }
        return wrappers.toList().ifEmpty { null }
    }

    fun removeByCallback(callback: Callback2) {
        wrappers.removeAll { it.callback === callback }
    }
}
