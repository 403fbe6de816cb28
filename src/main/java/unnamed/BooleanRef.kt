package unnamed

/**
 * A flag shared between an upload's callback and the coroutine that waits on it: done is set by
 * the first terminal event so that the coroutine is resumed once.
 */
class BooleanRef {
    var done: Boolean = false
}
