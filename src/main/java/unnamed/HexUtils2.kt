package unnamed

import java.security.MessageDigest

/**
 * Checksums of downloaded content, as the server states them: the MD5 digest in lower-case hex.
 */
object HexUtils2 {
    fun encode(bytes: ByteArray): String = bytesToHex(MessageDigest.getInstance("MD5").digest(bytes))
}
