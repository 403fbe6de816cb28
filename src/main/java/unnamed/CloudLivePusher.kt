package unnamed

import com.netease.play.player.push.ICloudMusicLive

internal class CloudLivePusher(val cloud: ICloudMusicLive?, override val pushUrl: String) : DataSource3 {

    /**
     * Fixed values: full volume on both channels, never paused, default settings.
     */
    val leftVolume: Float = 1.0f

    val rightVolume: Float = 1.0f

    val isPaused: Boolean = false

    val settings: IndexRange = IndexRange()
}
