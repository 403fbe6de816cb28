/*
 * Turns a URI into navigation to the common browser page with the feed browser plugin.
 * handleInternal reads the post, like state, video and author from query parameters, builds a
 * FeedsBrowserInfo holding a UserBase for the author, and navigates through the IRouter service.
 * shouldHandle returns true, so every request reaches handleInternal.
 */
package unnamed

import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.feed.impl.meta.FeedsBrowserInfo
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.router.IRouter
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class FeedBrowserUriHandler : UriHandler() {

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val postId = request.uri.getQueryParameter("eventId")
        val isLiked = request.uri.getBooleanQueryParameter("isLike", false)
        val videoUrl = request.uri.getQueryParameter("videoUrl")
        val authorUserId = request.uri.getQueryParameter("userId")
        val authorUserAccId = request.uri.getQueryParameter("imAccid")
        val authorNickName = request.uri.getQueryParameter("nickName")
        val authorAvatar = request.uri.getQueryParameter("avatarUrl")
        // Without a video URL nothing is navigated and the callback is not called.
        if (videoUrl.isNullOrEmpty()) {
            return
        }

        RouteRequest(
            request.context,
            RouteParamUtils.buildPathUri(listOf("commonindex/browser"))
        )
            .putExtra("plugin_types", arrayListOf("biz_feed_browser"))
            .putExtra("browser_info", FeedsBrowserInfo().apply {
                // toString turns a missing eventId into the text "null" instead of failing;
                // authorUserId below behaves the same.
                setPostId(postId.toString())
                setLiked(isLiked)
                // The author keeps only the id, nickname, avatar and the device locale's country;
                // all other fields are zero or null.
                setUser(
                    UserBase(
                        authorUserId.toString(),
                        null,
                        authorNickName,
                        authorAvatar,
                        0,
                        0,
                        0L,
                        0L,
                        0,
                        java.util.Locale.getDefault().country,
                        0,
                        null,
                        null
                    )
                )
            })
            .putExtra("browser_video_info", FeedVideoMeta(videoUrl = videoUrl))
            .putExtra("browser_player_id", 0)
            .navigate(ServiceFacade.getService(IRouter::class.java))
    }
}
