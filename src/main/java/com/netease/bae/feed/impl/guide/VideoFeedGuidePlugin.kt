/*
 * Shows a video-feed guide overlay once per signed-in user, with text chosen by the profile's
 * gender. The init block checks a per-user preference flag and, if it is unset, shows the overlay.
 * A coroutine on the host's lifecycle scope then hides it after three seconds and sets the flag.
 * If the host is destroyed first, the coroutine is cancelled, the flag stays false, and the guide
 * shows again next time.
 */
package com.netease.bae.feed.impl.guide

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.bae.feed.impl.databinding.LayoutGuideVideoFeedBinding
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginBase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.FeedLayoutIds
import unnamed.PreferenceProvider
import unnamed.StringResourceIds
import unnamed.ViewHost

class VideoFeedGuidePlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<LayoutGuideVideoFeedBinding, Any>(locator, host) {

    override fun bindMeta(meta: Any, force: Boolean) {
        super.bindMeta(meta, force)
        val session = Session.instance
        val profile = session.getProfile()
        // A missing profile, or one where isFemale is not true, falls back to the male text.
        val contentRes = if (profile?.isFemale == true) {
            StringResourceIds.feeds_videoFeedGuideContentForFemale
        } else {
            StringResourceIds.feeds_videoFeedGuideContentForMale
        }

        binding?.apply {
            setContent(host.getString(contentRes))
        }
    }

    /**
     * This property is declared above init, so it is ready when init reads it. The stored default
     * is false.
     */
    private var guideImpressed: Boolean by PreferenceProvider.instance.PreferenceProperty(buildImpressedKey(), false)

    init {
        // Show the guide once per user, hide it after three seconds.
        if (!guideImpressed) {
            show("")
            host.lifecycleScope.launch {
                delay(3000)
                hide("")
                guideImpressed = true
            }
        }
    }

    /**
     * The key includes the user id, so each account keeps its own flag. For user id 42 the key is
     * "42_feed_video_guide".
     */
    private fun buildImpressedKey() = "${Session.instance.getUserId()}_feed_video_guide"

    override fun getLayoutId(): Int {
        return FeedLayoutIds.layout_guide_video_feed
    }

}
