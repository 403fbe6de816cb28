/*
 * Abstract clock, thread park and unpark calls, lifecycle hooks and Runnable wrapping, all for
 * subclasses to supply.
 */
package unnamed

abstract class ThreadParker {
    abstract fun currentNanos(): Long
    abstract fun park(unblocker: Any, timeout: Long)
    abstract fun unpark(blockedThread: Thread)
    abstract fun reset()
    abstract fun start()
    abstract fun stop()
    abstract fun cancel()
    abstract fun wrap(block: Runnable): Runnable
}
