package unnamed

/**
 * The coroutine scope under the name that the files use: implementers expose the context their
 * coroutine work runs in.
 */
typealias CoroutineContextHolder = kotlinx.coroutines.CoroutineScope
