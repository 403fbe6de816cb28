package unnamed

/**
 * A pair of two values, first and second, under the name that the files use for Kotlin's Pair.
 */
typealias KeyValuePair<A, B> = Pair<A, B>
