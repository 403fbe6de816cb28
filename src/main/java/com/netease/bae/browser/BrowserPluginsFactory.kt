/*
 * Maps a browser plugin type string to a plugin built by the feeds or home service from
 * ServiceLocator. Video plugins always come from the feeds service.
 */
package com.netease.bae.browser

import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.home.HomeInterface
import com.netease.cloudmusic.INoProguard

import unnamed.InfoBinder
import unnamed.PluginFactory
import unnamed.ServiceLocator
import unnamed.ViewHost

/**
 * Browser内部页面插件工厂
 */
@StabilityInferred(parameters = 0)
class BrowserPluginsFactory : PluginFactory, INoProguard{
    override fun createPluginFactory(
        type: String,
        layout: ConstraintLayout,
        activity: FragmentActivity,
        intent: Intent?
    ): InfoBinder<*>? {
        // Only "biz_feed_browser" and "biz_chat_up" are recognised; any other type returns null,
        // so the caller gets no plugin.
        return if(type == "biz_feed_browser") {
            ServiceLocator.instance.getService(FeedsInterface::class.java).getFeedBrowserPlugin(type, layout, activity, intent)
        } else if(type == "biz_chat_up") {
            ServiceLocator.instance.getService(HomeInterface::class.java).getChatUpPlugin(type, layout, activity, intent)
        } else {
            null
        }
    }

    override fun createVideoPlugin(
        host: FragmentActivity,
        locator: ViewHost,
        playerId: Int,
        videoInfo: FeedVideoMeta
    ): InfoBinder<*> {
        // There is no type check here: every request is passed straight to FeedsInterface, and the
        // result is non-null by signature.
        return ServiceLocator.instance.getService(FeedsInterface::class.java).getFeedVideoPlugin(host, locator, playerId, videoInfo)
    }

}
