/*
 * Chat entry for a rocket arrival, type 114000, with fixed localized text. It is always prepared
 * and always shown in the room. getUrl turns viewKey into a route URI.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.live.demo.R
import unnamed.MessageCallback2
import unnamed.RouteRequest

class RocketComingMessage : BaseChatMessage(114000) {

    var uniqueId: String = ""
    var roundId: Long = 0
    var level: Int = 0
    var liveRoomNo: Long = 0
    var viewKey: String = ""

    fun getUrl(context: Context): String {
        // The mapped URL is used when non-empty; otherwise viewKey is passed to RouteRequest as
        // is.
        return RouteRequest(context, if (WebUrlResolver.instance.resolveMappedUrl(viewKey).isNotEmpty()) {
            WebUrlResolver.instance.resolveMappedUrl(viewKey)
        } else {
            viewKey
        }).uri.toString()
    }

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        return context.getString(R.string.chatRoom_rocketComing)
    }

    /**
     * Returning true means bizCheck never filters this message on prepared content.
     */
    override fun preparedContent(context: Context): Boolean {
        return true
    }

    override fun isShowInRoom(): Boolean {
        return true
    }
}
