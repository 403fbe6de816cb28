package unnamed

/**
 * The bytes as lower-case hex, two digits each: 0x0a 0xff gives "0aff".
 */
fun bytesToHex(bytes: ByteArray): String = HexUtils.toHexString(bytes, "") ?: ""
