/*
 * Reads and writes a single raw value of type R.
 */
package unnamed

interface RawHolder<R> {
    fun read(): R

    fun write(raw: R)
}
