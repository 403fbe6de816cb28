/*
 * Starts, stops, mutes and updates flags on playback.
 */
package unnamed

interface PlaybackController {
    fun start()
    fun stop()
    fun updateFlags(immediate: Boolean, playNow: Boolean)
    fun setMuted(muted: Boolean)
}
