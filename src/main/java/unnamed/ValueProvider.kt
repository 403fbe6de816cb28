package unnamed

/**
 * A function of no arguments under the name that the files use: invoke() gives its value.
 */
typealias ValueProvider<R> = () -> R
