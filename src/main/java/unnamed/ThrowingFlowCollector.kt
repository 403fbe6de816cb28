package unnamed

class ThrowingFlowCollector(@JvmField val cause: Throwable) : f91<Any> {
    /**
     * Every emitted value rethrows the stored cause, so nothing is ever collected.
     */
    override suspend fun emit(value: Any) {
        throw cause
    }
}
