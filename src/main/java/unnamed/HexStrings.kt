package unnamed

/**
 * The bytes as lower-case hex, two digits each: 0x0a 0xff gives "0aff".
 */
fun bytesToHex(bytes: ByteArray): String {
    val sb = StringBuilder(bytes.size * 2)
    for (b in bytes) {
        sb.append(String.format("%02x", b.toInt() and 0xff))
    }
    return sb.toString()
}
