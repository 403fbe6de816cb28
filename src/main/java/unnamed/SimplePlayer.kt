/*
 * Minimal playback contract: set a URL source, play, query playing state, release.
 */
package unnamed

interface SimplePlayer {

    fun isPlaying(): Boolean

    fun play()

    fun setDataSource(url: String)

    fun release()
}
