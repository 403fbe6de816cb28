/*
 * Playback lifecycle contract. release and start default to no-ops, and every other member must be
 * implemented.
 */
package unnamed

interface PlaybackControl{

    fun isActive(): Boolean

    fun getState(): LaunchPermissionDelegate?

    fun stop()

    fun pause()

    fun resume()

    fun release() {}

    fun getKeys(): List<String>

    fun getSource(): AppLoadable?

    fun start() {}
}
