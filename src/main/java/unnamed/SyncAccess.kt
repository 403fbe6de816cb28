package unnamed

/**
 * Reads from input while holding its lock.
 */
inline fun <T : Any, R> collect(input: T, block: T.() -> R): R {
    return synchronized(input) { input.block() }
}

/**
 * Changes input while holding its lock.
 */
inline fun <T : Any> modify(input: T, block: T.() -> Unit) {
    synchronized(input) { input.block() }
}
