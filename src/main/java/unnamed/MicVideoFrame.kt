/*
 * Carries one video frame's texture id, bytes, size, rotation, timestamp and optional transform.
 */
package unnamed

data class MicVideoFrame(
    val textureId: Int,
    val data: ByteArray,
    val width: Int,
    val height: Int,
    val rotation: Int,
    val timestamp: Long,
    val type: Int = 0,
    val transform: FloatArray?
)
