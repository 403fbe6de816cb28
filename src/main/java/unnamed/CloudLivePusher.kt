/*
 * Live push target holding an optional CloudMusicLive instance and its push URL. Volume is full on
 * both channels, the target is not paused, and settings are default.
 */
package unnamed

import com.netease.cloudmusic.media.live.CloudMusicLive

class CloudLivePusher(val cloud: CloudMusicLive?, override val pushUrl: String) : DataSource3 {

    val leftVolume: Float = 1.0f

    val rightVolume: Float = 1.0f

    val isPaused: Boolean = false

    val settings: IndexRange = IndexRange()
}
