/*
 * Drives one video player for a feed item. The first call to play creates the player through the
 * service facade, and later calls reuse it, only setting up the new path, cover and start
 * position. The player's config loops the video, center-crops it, hides the play icon and does not
 * resume, and a tap goes to the most recent click listener. The path last given to play lets
 * position queries tell whether the player is showing the video asked about. onCleared unmutes and
 * detaches the player.
 */
package com.netease.bae.feed.impl.vm

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.play.ui.LiveScalableTextureView
import unnamed.BaseViewModel
import unnamed.LifecycleViewCreator
import unnamed.PlayerControl
import unnamed.ServiceFacade
import unnamed.VideoPluginConfig
import unnamed.VideoCallback
import unnamed.ViewHost
import unnamed.setupVideo

class FeedVideoViewModel : BaseViewModel() {

    private var player: PlayerControl? = null
    private val playerParams: VideoPluginConfig by lazy {
        VideoPluginConfig(
            loop = true,
            showPlayIcon = false,
            resume = false,
            scaleType = LiveScalableTextureView.ScaleType.CENTER_CROP,
            callback = object : VideoCallback {
                // A tap on the video goes to the last click listener, with a null view, instead of
                // toggling play and pause.
                override fun intercept(): Boolean {
                    clickListener?.onClick(null)
                    return true
                }
            }
        )
    }
    private var videoPath: String? = null

    private var clickListener: View.OnClickListener? = null

    private fun release() {
        player?.setMuted(false)
        player?.detach()
        player = null
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Returns 0 unless the path is non-empty and equals the one last passed to play. For example,
     * after play with "a.mp4", asking for "b.mp4" gives 0 even while a is playing.
     */
    fun getPlaybackPosition(videoPath: String): Int {
        return if (videoPath.isNotEmpty() && this.videoPath == videoPath) {
            player?.getPosition() ?: 0
        } else {
            0
        }
    }

    fun play(
        owner: LifecycleOwner,
        locator: ViewHost,
        coverImage: String,
        videoPath: String,
        startPosition: Int,
        click: View.OnClickListener
    ) {
        // Replaced on every call, so the tap callback uses the latest listener.
        clickListener = click
        this.videoPath = videoPath
        // The owner and locator are used only when the player is created, so a later call with
        // another owner keeps the first player.
        if (player == null) {
            player =
                ServiceFacade.get(LifecycleViewCreator::class.java)
                    .createView(owner, locator, playerParams)
        }
        player?.setupVideo(locator, videoPath, coverImage, startPosition)

    }


    fun getCurrentPosition(): Int? {
        return player?.getPosition()
    }

    fun pausePlayback() {
        player?.pause()
    }
}
