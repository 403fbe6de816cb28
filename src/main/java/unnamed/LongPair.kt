package unnamed

/**
 * Both values are primitive Longs, and equality compares both fields.
 */
data class LongPair(val first: Long, val second: Long)
