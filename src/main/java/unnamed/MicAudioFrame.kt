/*
 * Describes one audio frame: owner ids, format fields, render time and optional raw bytes, with
 * channel id defaulting to "0".
 */
package unnamed

data class MicAudioFrame(val channelId: String = "0",
        val userId: Long = 0L,
        val type: Int,
        val samplesPerChannel: Int,
        val bytesPerSample: Int,
        val channels: Int,
        val samplesPerSec: Int,
        val data: ByteArray? = null,
        val renderTimeMs: Long){

}
