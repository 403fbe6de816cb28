package unnamed

/**
 * The app's coroutine dispatchers under the name some callers use.
 */
typealias AppDispatchers = IoDispatcher
