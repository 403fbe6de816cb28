/*
 * Copies a stream in fixed-size chunks until read returns -1, returning the byte count without
 * closing either stream; readAllBytes copies into a buffer presized to at least 8192 bytes.
 */
@file:JvmName("StreamUtils")

package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
fun InputStream.copyStream(out: OutputStream, bufferSize: Int = 8192): Long {
    val buffer = ByteArray(bufferSize)
    var bytesCopied = 0L
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes.toLong()
        bytes = read(buffer)
    }
    return bytesCopied
}

@Throws(IOException::class)
fun InputStream.readAllBytes(): ByteArray {
    val buffer = ByteArrayOutputStream(maxOf(8192, available()))
    copyStream(buffer)
    return buffer.toByteArray()
}
