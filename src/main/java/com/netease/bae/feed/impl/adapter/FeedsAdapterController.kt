package com.netease.bae.feed.impl.adapter

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.netease.bae.feed.impl.adapter.viewholder.FeedsImageVideoPlugin
import com.netease.bae.feed.meta.feed.FeedsImageMeta
import com.netease.bae.feed.meta.feed.FeedsPostMeta
import unnamed.FeedPostRenderer
import unnamed.ViewGroupHolder

/**
 * Media area of a video feed row: the post's first video is shown by one FeedsImageVideoPlugin
 * inside the row's media layout, and play and stop start and stop its preview.
 */
class FeedsAdapterController(
    private val host: FragmentActivity,
    private val mode: Int
) : FeedPostRenderer {

    private var plugin: FeedsImageVideoPlugin? = null

    /**
     * Non-image posts are ignored. The plugin is created on the first render and reused after that.
     */
    override fun render(root: LinearLayout, feed: FeedsPostMeta) {
        if (feed !is FeedsImageMeta) return
        val videoPlugin = plugin ?: FeedsImageVideoPlugin(host, mode, ViewGroupHolder(root)).also { plugin = it }
        videoPlugin.show(feed)
    }

    fun play() {
        plugin?.startVideoPreview()
    }

    fun stop() {
        plugin?.stopVideoPlayback()
    }
}
