/*
 * Immutable data record pairing an id and length with an encoding type and JSON text.
 */
package unnamed

data class DataInfo(
    val id: String,
    val length: Long,
    val encodeType: String,
    val json: String,
)
