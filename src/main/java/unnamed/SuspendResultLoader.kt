package unnamed

interface SuspendResultLoader<T> : LoaderTask {
    /**
     * Suspends the caller until the loader has its value.
     */
    suspend fun awaitResult(): T
}
