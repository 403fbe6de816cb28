package unnamed

/**
 * What a broadcast failure (a register, send or unregister that threw) leads to.
 */
interface ErrorHandleStrategy {
    fun handle(error: Throwable)
}
