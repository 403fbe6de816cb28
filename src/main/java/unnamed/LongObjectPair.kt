/*
 * Immutable pair of a primitive long and a value of any type.
 */
package unnamed

data class LongObjectPair<B>(val first: Long, val second: B)
