package unnamed

/**
 * A command that can take the work of another of the same kind.
 */
interface Mergeable<T> {
    fun merge(other: T): Boolean
}
