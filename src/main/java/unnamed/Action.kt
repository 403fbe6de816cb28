package unnamed

/**
 * A piece of work to run later, such as a callback when an operation is done or failed; a lambda
 * can stand for it.
 */
fun interface Action<T> {
    operator fun invoke(): T
}
