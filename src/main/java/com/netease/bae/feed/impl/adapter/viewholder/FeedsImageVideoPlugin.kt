/*
 * Shows the first video of an image feed item as a sized cover and hands playback to an
 * activity-scoped FeedVideoViewModel. bind stores the meta and sizes the frame. startVideoPreview
 * starts playback in that frame, and stopVideoPlayback pauses it, saving the position into the
 * video. Tapping the frame opens the browser route with the post data, the video with its current
 * position, and a value from the view model.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.netease.bae.feed.impl.databinding.FeedVideoPluginBinding
import com.netease.bae.feed.impl.meta.FeedsBrowserInfo
import com.netease.bae.feed.impl.vm.FeedVideoViewModel
import com.netease.bae.feed.meta.feed.FeedsImageMeta
import com.netease.cloudmusic.core.router.IRouter
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp
import unnamed.FeedLayoutIds
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import unnamed.ViewHost

class FeedsImageVideoPlugin(
    private val host: FragmentActivity,
    private val mode: Int,
    locator: ViewHost,
) : PluginBase<FeedVideoPluginBinding, FeedsImageMeta>(locator, host) {

    private var meta: FeedsImageMeta? = null
    /**
     * Obtained with host.viewModels, so it is scoped to the host activity.
     */
    private val viewModel by host.viewModels<FeedVideoViewModel>()

    override fun bind(m: FeedsImageMeta, scrolling: Boolean) {
        super.bind(m, scrolling)
        this.meta = m
        // meta is stored before these early returns, so startVideoPreview and clicks still see it
        // when there is no binding or no video.
        val bn = currentBinding() ?: return
        val video = m.videos.firstOrNull() ?: return
        bn.imageUrl = video.coverImgUrl
        val w = video.coverImgWidth ?: 0
        val h = video.coverImgHeight ?: 0
        val lp = bn.rootFrame.layoutParams
        // Missing sizes count as 0, and 0 >= 0 picks the landscape 253x190 dp frame. A 720x1280
        // cover is taller than wide, so it gets a 190x253 dp frame.
        if (w >= h) {
            lp.width = 253.dp()
            lp.height = 190.dp()
        } else {
            lp.width = 190.dp()
            lp.height = 253.dp()
        }
        bn.rootFrame.layoutParams = lp
        bn.rootFrame.setOnClickListener(clickListener)
    }

    override fun getLayoutId(): Int {
        return FeedLayoutIds.biz_feed_video_plugin
    }

    /**
     * Saves the view model's current position into the first video before pausing, so the next
     * startVideoPreview resumes from it.
     */
    fun stopVideoPlayback() {
        val video = meta?.videos?.firstOrNull()
        video?.position = viewModel.getCurrentPosition()
        viewModel.pausePlayback()
    }

    /**
     * Does nothing without a meta, a first video, a video URL or a binding; a missing cover
     * becomes "" and a missing position becomes 0.
     */
    fun startVideoPreview() {
        val info = meta?.videos?.firstOrNull() ?: return
        val coverUrl = info.coverImgUrl ?: ""
        val videoUrl = info.videoUrl ?: return
        val pos = info.position ?: 0
        val layout = currentBinding()?.rootFrame ?: return
        viewModel.play(host, CoverLayoutTarget(layout), coverUrl, videoUrl, pos, clickListener)
    }

    /**
     * The same listener is set on the cover frame in bind and also passed to viewModel.play.
     */
    private val clickListener = View.OnClickListener {
        onOpenBrowserClick(it)
    }

    private fun onOpenBrowserClick(it: View) {
        val m = meta ?: return
        val video = m.videos.getOrNull(0) ?: return
        RouteRequest(host, RouteParamUtils.buildPathUri(listOf("commonindex/browser")))
            .putExtra("plugin_types", arrayListOf("biz_feed_browser"))
            .putExtra("browser_info", FeedsBrowserInfo().also {
                it.postId = m.id
                it.liked = m.liked
                it.likeCount = m.likeCount
                it.user = m.user
            })
            .putExtra("browser_video_info", video.apply { position = viewModel.getCurrentPosition() })
            .putExtra("browser_player_id", viewModel.getPlaybackPosition(video.videoUrl ?: ""))
            .navigate(ServiceFacade.getService(IRouter::class.java))
    }

}
