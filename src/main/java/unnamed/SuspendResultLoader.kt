package unnamed

/**
 * A deferred result under the name that the files use: await() suspends the caller until the
 * loader has its value.
 */
typealias SuspendResultLoader<T> = kotlinx.coroutines.Deferred<T>
