package unnamed

/**
 * The audio frame format to ask of the RTC engine: for playback frames when isPlayback is true,
 * otherwise for recorded frames.
 */
class PlaybackFrameParams(
    val isPlayback: Boolean,
    val sampleRate: Int,
    val channel: Int,
    val mode: Int,
    val samplesPerCall: Int
)
