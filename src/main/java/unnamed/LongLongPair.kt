/*
 * Immutable data pair of two Long values, compared by value.
 */
package unnamed

data class LongLongPair(val first: Long, val second: Long)
