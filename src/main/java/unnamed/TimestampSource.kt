/*
 * Abstract supplier of a time in milliseconds, defined by subclasses.
 */
package unnamed

abstract class TimestampSource {
    abstract fun getTimeMillis(): Long
}
