package unnamed

/**
 * A function of two arguments, under the name that the files use.
 */
typealias PairFunction<P1, P2, R> = (P1, P2) -> R
