package unnamed

/**
 * A key and its value, or any two values that travel together.
 */
typealias KeyValuePair<A, B> = Pair<A, B>
