/*
 * Single-method source of a time value as a Long; the clock and unit come from implementations.
 */
package unnamed

interface TimestampProvider {

    fun getTime(): Long

}
