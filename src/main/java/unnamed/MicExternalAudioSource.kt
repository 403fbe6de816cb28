/*
 * Immutable audio input settings: an enabled flag, sample rate, channel count, and a stream id
 * that defaults to 0.
 */
package unnamed

data class MicExternalAudioSource(
    val enabled: Boolean,
    val sampleRate: Int,
    val channels: Int,
    val streamId: Int = 0,
)
