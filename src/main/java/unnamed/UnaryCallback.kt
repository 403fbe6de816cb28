package unnamed

/**
 * A callback that takes one value and gives a result.
 */
typealias UnaryCallback<P, R> = (P) -> R
