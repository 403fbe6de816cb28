/*
 * Computes a file's MD5 by streaming it through a DigestInputStream in 8192-byte reads, then
 * passes the digest bytes to bytesToHex.
 */
package unnamed

import com.netease.cloudmusic.utils.IoUtils

import java.io.File
import java.io.FileInputStream
import java.security.DigestInputStream
import java.security.MessageDigest

object FileMd5Calculator {
    fun calculateMd5(file: File): String {
        var inputStream: DigestInputStream? = null
        try {
            inputStream = DigestInputStream(FileInputStream(file), MessageDigest.getInstance("MD5"))
            val buffer = ByteArray(8192)
            // reading the whole stream feeds the digest
            while (inputStream.read(buffer) != -1) {

            }
            return bytesToHex(inputStream.messageDigest.digest())
        } finally {
            // The stream is null when construction threw before assignment; that exception still
            // propagates after this block.
            if (inputStream != null) {
                IoUtils.closeSilently(inputStream)
            }
        }
    }
}
