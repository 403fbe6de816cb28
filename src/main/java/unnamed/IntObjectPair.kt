package unnamed

/**
 * The first value is a primitive Int, and equality compares both fields.
 */
data class IntObjectPair<B>(val first: Int, val second: B)
