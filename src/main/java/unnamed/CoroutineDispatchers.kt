package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's coroutine dispatchers under the name some callers use.
 */
typealias CoroutineDispatchers = IoDispatcher

/**
 * The dispatcher for blocking work (network, disk).
 */
fun ioDispatcher(): CoroutineDispatcher = IoDispatcher.io()

/**
 * The dispatcher for CPU-bound work.
 */
fun ioDispatcherCpu(): CoroutineDispatcher = Dispatchers.Default
