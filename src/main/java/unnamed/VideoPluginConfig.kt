/*
 * Holds options for a video plugin plus a mutable playable switch. isPlayable requires both a
 * positive playerId and that switch.
 */
package unnamed

import androidx.annotation.DrawableRes
import com.netease.play.ui.LiveScalableTextureView

class VideoPluginConfig(
    val playerId: Int = 0,
    val mute: Boolean = true,
    val playWhenStart: Boolean = true,
    val loop: Boolean = false,
    val showLoading: Boolean = true,
    val showPlayIcon: Boolean = true,
    val resume: Boolean = true,
    @DrawableRes val playIcon: Int = 0,
    val scaleType: LiveScalableTextureView.ScaleType = LiveScalableTextureView.ScaleType.FILL,
    val callback: VideoCallback? = null
) {
    private var playable = true

    /**
     * With the default playerId 0 this is false whatever setPlayable was given. playerId 5 with
     * setPlayable(false) is also false.
     */
    val isPlayable get() = playerId > 0 && playable

    fun setPlayable(playable: Boolean) {
        this.playable = playable
    }

    override fun toString(): String {
        return "SimpleVideoPluginConfig(playerId=$playerId, mute=$mute, playWhenStart=$playWhenStart, showLoading=$showLoading)"
    }
}
