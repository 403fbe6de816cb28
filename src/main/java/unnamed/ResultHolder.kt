package unnamed

/**
 * A marker interface whose R is restricted to non-null types.
 */
interface ResultHolder<R: Any>
