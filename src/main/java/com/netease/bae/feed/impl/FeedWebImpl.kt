/*
 * Serves web-page requests for the feed. It opens a post's pictures in the common browser route
 * with feed post details attached, and broadcasts post deletions. Opening builds an
 * ImagePickerConfig from the picture list, parses the user JSON with the network service's Moshi,
 * and navigates through the router service. Deletion posts the id on the same observer channel
 * that FeedImpl.deletePost exposes.
 */
package com.netease.bae.feed.impl

import android.app.Activity
import com.netease.appcommon.webview.service.IFeedWebService
import com.netease.bae.feed.impl.meta.FeedsBrowserInfo
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.router.IRouter
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.INetworkService
import java.io.IOException
import unnamed.EventObservers
import unnamed.GiftItem
import unnamed.ImagePickerConfig
import unnamed.ServiceFacade
import unnamed.RouteParamUtils
import unnamed.RouteRequest

class FeedWebImpl : IFeedWebService {

    /**
     * Moshi's fromJson throws IOException (JsonDataException is a subclass) when userJson is
     * malformed, so the exception reaches the caller before any navigation happens.
     */
    @Throws(IOException::class)
    override fun feedDetailOpenPhotos(
        activity: Activity, id: String, likeCount: Long, liked: Boolean,
        pictures: List<String?>, index: Int, userJson: String,
    ) {
        val imagePickerConfig = ImagePickerConfig(1)
        val giftItems = ArrayList<GiftItem>()
        // One item per picture, in the same order, with a null entry kept as an empty url. index
        // picks the picture shown first.
        for (p in pictures) {
            giftItems.add(GiftItem(p ?: ""))
        }
        imagePickerConfig.items = giftItems
        imagePickerConfig.strategy.visible = false
        imagePickerConfig.index = index
        // Routes to commonindex/browser with the picture config and the biz_feed_browser plugin
        // type, so the browser loads the feed plugin that reads browser_info.
        val request = RouteRequest(
            activity, RouteParamUtils.buildPathUri(
                listOf(
                    "commonindex/browser",
                )
            )
        )
            .putExtra("extra_show_image", imagePickerConfig)
            .putExtra("plugin_types", arrayListOf("biz_feed_browser"))
        val info = FeedsBrowserInfo()
        info.postId = id
        info.likeCount = likeCount
        info.liked = liked
        val baseUser = ServiceFacade.get(INetworkService::class.java)
            .moshi.adapter(UserBase::class.java)
            .fromJson(userJson)
        // fromJson returns null for a JSON null literal, so a blank UserBase is used instead and
        // info.user is never null.
        info.user = baseUser ?: UserBase()
        request.putExtra("browser_info", info)
            .navigate(ServiceFacade.get(IRouter::class.java))

    }

    /**
     * Fire-and-forget: subscribers obtained through FeedImpl.deletePost receive this id.
     */
    override fun notifyFeedDelete(id: String) {
        ServiceFacade.get(IEventCenter::class.java)
            .of(EventObservers::class.java)
            .messageObserver
            .post(id)
    }
}
