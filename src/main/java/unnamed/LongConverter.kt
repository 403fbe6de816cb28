/*
 * Single-method contract that maps a value of type T to a Long.
 */
package unnamed

interface LongConverter<T> {
    fun convert(data: T): Long
}
