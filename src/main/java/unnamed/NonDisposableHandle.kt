package unnamed

/**
 * Singleton with a null parent. dispose does nothing and cancelWithCause always returns false.
 */
public object NonDisposableHandle : kotlinx.coroutines.DisposableHandle, ChildJob {
    override val parent: kotlinx.coroutines.Job? get() = null
    override fun dispose() {}

    override fun cancelWithCause(cause: Throwable): Boolean {
        // no handle to cancel
        return false
    }

    override fun toString(): String = "NonDisposableHandle"
}
