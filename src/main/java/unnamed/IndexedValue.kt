/*
 * Pairs a value with its integer position; the class is covariant in T.
 */
package unnamed

data class IndexedValue<out T>(val index: Int, val value: T)
