package unnamed

import java.security.MessageDigest

/**
 * Checksums of downloaded content, as the server states them: the MD5 digest in lower-case hex.
 */
object HexUtils2 {
    fun encode(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5").digest(bytes)
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
