package unnamed

/**
 * start has an empty default, so implementers override it only when needed.
 */
interface PlaybackControl{

    fun isActive(): Boolean

    fun getState(): PlaybackState

    fun stop()

    fun pause()

    fun resume()

    fun release()

    fun getKeys(): List<String>

    fun getSource(): PlaybackSource?

    fun start() {}
}
