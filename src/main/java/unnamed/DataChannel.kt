/*
 * Sink that accepts data chunks and length reservations, with a default close that does nothing.
 */
package unnamed

interface DataChannel {
    fun write(data: DataChunk):Boolean

    fun reserve(len: Long):Boolean

    val data: Any?

    fun close() {}
}
