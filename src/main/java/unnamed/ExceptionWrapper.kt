/*
 * Wraps a throwable with a handled flag that can be claimed only once. tryHandle atomically flips
 * the flag from 0 to 1, so exactly one caller gets true, or none if the wrapper was built already
 * handled.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class ExceptionWrapper(
    @JvmField
    val cause: Throwable,
    handled: Boolean = false,
) {
    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    val isHandled: Boolean get() = _handled != 0

    fun tryHandle(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "$simpleClassName[$cause]"

    companion object {
        private val handledUpdater: AtomicIntegerFieldUpdater<ExceptionWrapper> =
            AtomicIntegerFieldUpdater.newUpdater(ExceptionWrapper::class.java, "_handled")
    }
}
