package unnamed

/**
 * A coroutine's job under the name that the files use.
 */
typealias Job = kotlinx.coroutines.Job
