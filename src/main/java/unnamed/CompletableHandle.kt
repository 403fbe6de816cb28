/*
 * A Job that outside code can finish on demand, either normally or with a failure.
 */
package unnamed

/**
 * 通过外部因素，可以控制该Job在某时刻结束的Handle
 */
interface CompletableHandle : Job {
    /**
     * 强制成功完成Job
     */
    fun complete(): Boolean

    fun completeExceptionally(exception: Throwable?): Boolean
}
