package unnamed

/**
 * Singleton with a null parent. dispose does nothing and b always returns false.
 */
public object NonDisposableHandle : yk0, ox {
    override val parent: tj2? get() = null
    override fun dispose() {}

    override fun b(cause: Throwable): Boolean {
        // no handle to cancel
        return false
    }

    override fun toString(): String = "NonDisposableHandle"
}
