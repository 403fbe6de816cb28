/*
 * Packs either a value or a failure marker into one inline holder, with Closed as a failure that
 * also carries an optional cause. success, failure and closed build results, and the accessors
 * inspect the holder's type. getOrThrow rethrows a Closed cause or fails with
 * IllegalStateException.
 */
package unnamed

@JvmInline
value class ChannelResult<out T>(private val holder: Any?) {
    val isSuccess: Boolean
        get() = holder !is Failed
    /**
     * On failure this yields null cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    val value: T
        get() = if (holder is Failed) null as T else holder as T
    val exceptionOrNull: Throwable?
        get() = if (holder is Closed) holder.cause else null
    val isClosed: Boolean
        get() = holder is Closed

    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): T {
        if (holder !is Failed) return holder as T
        if (holder is Closed) {
            val cause = holder.cause
            if (cause != null) throw cause
        }
        error("Trying to call 'getOrThrow' on a failed channel result: $holder")
    }

    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(
        @JvmField val cause: Throwable?
    ) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0, matching equals on two null causes.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    companion object {
        /**
         * One shared instance serves every plain failure.
         */
        private val FAILED = Failed()

        fun <T> success(value: T): ChannelResult<T> =
            ChannelResult(value)

        fun <E> failure(): ChannelResult<E> =
            ChannelResult(FAILED)

        fun <E> closed(cause: Throwable?): ChannelResult<E> =
            ChannelResult(Closed(cause))
    }

    /**
     * A plain failure falls into the else branch and prints as Value(Failed).
     */
    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }
}
