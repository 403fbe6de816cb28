/*
 * Shows a feed video in a preview layout with a seek bar and time labels, driven by a player that
 * is created in onBindingCreated. render turns the video URL into something the player can use.
 * Content URIs are copied to a cache file on Android Q and resolved to a real path on older
 * versions. File URIs lose their scheme, and any other URL is passed through unchanged. Two
 * observers on the player's state LiveData handle playback: one enables or pauses the controls,
 * and the other seeks to a saved position. The seek bar callbacks keep the shared
 * ObservableViewState's position, duration and labels in step with the player.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.common.util.UriUtil
import com.netease.appcommon.VideoPreviewSeekBar
import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.feed.impl.databinding.VideoPreviewBinding
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.TimeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.CacheDirs
import unnamed.DrawableResourceIds
import unnamed.FeedLayoutIds
import unnamed.IoDispatcher
import unnamed.LifecycleViewCreator
import unnamed.MediaUriHelper
import unnamed.ObservableViewState
import unnamed.PlayerControl
import unnamed.ServiceFacade
import unnamed.ViewHost
import unnamed.VideoPluginConfig
import utils.fadeIn

class FeedsBrowserVideoPlugin(
    private val host: FragmentActivity,
    locator: ViewHost,
    private val playerId: Int,
    private val showLoading: Boolean = false,
    private val playWhenStart: Boolean = true,
) : PluginBase<VideoPreviewBinding, FeedVideoMeta>(locator, host, lazy = false) {

    /**
     * Built on first use, which is the createView call in onBindingCreated; the player loops, is
     * not muted and shows a play icon.
     */
    private val playerParams by lazy {
        VideoPluginConfig(
            playerId = playerId,
            mute = false,
            playWhenStart = playWhenStart,
            loop = true,
            showLoading = showLoading,
            showPlayIcon = true,
            playIcon = DrawableResourceIds.feed_video_play
        )
    }
    /**
     * Bound to the layout as videoInfo. firstValue holds the shown position and secondValue the
     * duration, while title and subtitle hold their display texts; isEnabled is set true on state
     * 2 and false on states 3 and 4.
     */
    private val playState = ObservableViewState()
    /**
     * Assigned only in onBindingCreated; until then every player?. call in render is skipped.
     */
    private var player: PlayerControl? = null

    override fun render(info: FeedVideoMeta?) {
        super.render(info)
        if (info?.videoUrl?.startsWith("content://") == true) {
            if (MediaUriHelper.isAndroidQ()) {
                lifecycleOwner().lifecycleScope.launch(IoDispatcher.io()) {
                    // The millisecond timestamp gives each copy a new name in the cache's Video
                    // directory.
                    val fileName = System.currentTimeMillis().toString() + ".video"
                    val path = copyUriToFile(Uri.parse(info.videoUrl), fileName)
                    // The meta is changed in place, so later reads of videoUrl see the cache path,
                    // or an empty string when the resolver returned no stream.
                    info.videoUrl = path
                    // setSources runs back on the main dispatcher, only after the copy has
                    // finished.
                    withContext(IoDispatcher.main()) {
                        bindVideoCover(info)
                    }
                }
            } else {
                // Older versions resolve the content URI to a file path synchronously and bind the
                // sources at once.
                info.videoUrl = UriUtil.getRealPathFromUri(
                    ApplicationWrapper.getInstance().contentResolver,
                    Uri.parse(info.videoUrl)
                )
                bindVideoCover(info)
            }
        } else if (info?.videoUrl?.startsWith("file://") == true) {
            val filePath = info.videoUrl?.substring(7)
            player?.setSources(info.coverImgUrl ?: "", filePath.toString())
        } else {
            player?.setSources(info?.coverImgUrl ?: "", info?.videoUrl ?: "")
        }
        // Each emission goes to onPositionChanged, which restores the saved position when state 1
        // arrives; the observer stays active as long as lifecycleOwner() does.
        player?.getStateLiveData()?.observe(lifecycleOwner()) {
            onPositionChanged(info, it)
        }
    }

    /**
     * Copies the URI's content into the cache Video directory in 1024-byte chunks and returns the
     * new file's path. It returns an empty string if the resolver gives no stream, and a file with
     * the same name is overwritten.
     */
    @Throws(IOException::class)
    fun copyUriToFile(uri: Uri, fileName: String): String {
        val inStream = ApplicationWrapper.getInstance().contentResolver.openInputStream(uri) ?: return ""

        try {
            val file = File(CacheDirs.getDirPath("Video"))
            val newFile = File(file, fileName)
            if (!newFile.exists()) {
                newFile.createNewFile()
            }

            // 获得文件输出流
            val outStream = FileOutputStream(newFile)
            try {
                // 写入到文件
                val buffer = ByteArray(1024)
                var bytes: Int
                // read returns -1 at the end of the stream, which ends the loop.
                while (inStream.read(buffer).also { bytes = it } > 0) {
                    outStream.write(buffer, 0, bytes)
                }
                outStream.flush()
            } finally {
                // 释放资源
                outStream.close()
            }
            return newFile.path
        } finally {
            // The input stream is closed after the output stream, also when the copy throws.
            inStream.close()
        }
    }

    /**
     * Sets up the seek bar and thumbnail handlers before the player exists; they reach it only
     * through player?. and skip their player calls until it is assigned below.
     */
    override fun onBindingCreated(binding: VideoPreviewBinding) {
        super.onBindingCreated(binding)
        binding.videoInfo = playState
        binding.seekBar.setOnVideoPreviewSeekBarCallback(object : VideoPreviewSeekBar.OnVideoPreviewSeekBarCallback {
            override fun onProgressUpdate() {
                // A missing player yields 0 for both the position and the duration.
                var current = player?.getPosition() ?: 0
                val duration = player?.getDuration() ?: 0
                // jump to the end once the next step would pass the duration
                if (current + VideoPreviewSeekBar.progressInterval() > duration) {
                    // For example, with a duration of 10000, an interval of 500 and a current
                    // position of 9600, 9600 + 500 > 10000, so the bar shows 10000.
                    current = duration
                }
                playState.firstValue.set(current)
                playState.title.set(TimeUtils.convertToDisplayTime(current.toLong()))
                playState.subtitle.set(TimeUtils.convertToDisplayTime(duration.toLong()))
            }
        })

        binding.thumbnail.setOnClickListener {
            onPlayClick(it)
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes are ignored; during user drags the title is
                // refreshed from the player's current position.
                if (!fromUser) {
                    return
                }
                val p = player?.getPosition() ?: 0
                playState.title.set(TimeUtils.convertToDisplayTime(p.toLong()))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Automatic progress stays paused while the user drags; onStopTrackingTouch then
                // seeks and resumes it.
                binding.seekBar.pauseProgress()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player?.seekTo(seekBar.progress)
                binding.seekBar.resumeProgress(200)
            }
        })
        // playerParams is first read here. The player view is created inside VideoLayoutTarget,
        // and the view from attach is added to the same overlay FrameLayout; both fill the
        // overlay.
        player = ServiceFacade.getService(LifecycleViewCreator::class.java)
            .createView(host, VideoLayoutTarget(binding.overlay), playerParams)
        player?.attach(OverlayLayoutTarget(binding.overlay))
        // This is the second observer on the same state LiveData, since render adds another one to
        // restore the position.
        player?.getStateLiveData()?.observe(lifecycleOwner()) {
            onPlayStateChanged(binding, it)
        }
    }

    private fun onPlayClick(it: View?) {
        player?.togglePlay()
    }

    /**
     * Maps player state codes to the control state; state 1 and any unlisted code change nothing.
     */
    private fun onPlayStateChanged(
        binding: VideoPreviewBinding,
        it: Int?
    ) {
        when (it) {
            1 -> {

            }

            // The duration becomes the seek bar's max, so the bar's progress and seekTo use the
            // same units as the player's position.
            2 -> {
                val duration = player?.getDuration() ?: 0
                playState.secondValue.set(duration)
                binding.seekBar.max = duration
                playState.isEnabled.set(true)
                binding.seekBar.startProgress()
                binding.controlsLayout.fadeIn()
            }

            3,
            4 -> {
                playState.isEnabled.set(false)
                binding.seekBar.pauseProgress()
                // Only state 4 also rewinds the shown position and its label to zero.
                if (it == 4) {
                    playState.firstValue.set(0)
                    playState.title.set(TimeUtils.convertToDisplayTime(0))
                }
            }

            else -> {

            }
        }
    }

    /**
     * Seeks to meta.position when state 1 arrives and the position is above zero; a null meta, or
     * a null or zero position, leaves playback where it starts.
     */
    private fun onPositionChanged(
        meta: FeedVideoMeta?,
        it: Int?
    ) {
        if (it == 1) {
            if (meta != null) {
                if (meta.position != null && meta.position!! > 0) {
                    player?.seekTo(meta.position!!)
                }
            }
        }
    }

    /**
     * A null meta, or null fields, become empty strings before they reach the player.
     */
    private fun bindVideoCover(meta: FeedVideoMeta?) {
        player?.setSources(
            meta?.coverImgUrl ?: "",
            meta?.videoUrl ?: ""
        )
    }

    override fun getLayoutId() = FeedLayoutIds.layout_feeds_browser_video
}
