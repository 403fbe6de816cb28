/*
 * Contract for a playable item with timing, nested sub-items and start/stop control.
 */
package unnamed

interface PlaybackSource {
    fun type(): String
    fun setSource(source: String)
    fun setTarget(target: String)
    fun getDuration(): Long
    fun getPosition(): Long
    fun getSubItems(): List<PlaybackSource>
    fun start()
    fun stop()
}
