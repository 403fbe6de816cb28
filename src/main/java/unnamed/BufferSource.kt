/*
 * Positional reads into an okio Buffer, closed when finished.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import okio.Buffer

interface BufferSource : Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer, position: Long, byteCount: Long): Long
}
