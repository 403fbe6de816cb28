package unnamed

/**
 * Subtype of DataFlow that adds no members.
 */
interface TypedSource<T> : DataFlow<T> {

}
