/*
 * Chat message for a rocket lucky-prize draw. It is always shown in the room, it renders as one
 * fixed localized string, and getUrl turns viewKey into a routed URI string.
 */
package com.netease.cloudmusic.live.demo.gift.meta

import android.content.Context
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.squareup.moshi.Json
import unnamed.MessageCallback2
import unnamed.RouteRequest
import unnamed.StringResources5

class ChatBigRocketLuckyPrizeDrawMessage : BaseChatMessage(114004) {
    var level = 0
    var liveRoomNo = 0L

    @Json(name = "time")
    var bigRockeTime = 0L
    var viewKey = ""

    override fun isShowInRoom() = true

    override fun getShowingContent(context: Context, listen: MessageCallback2?): CharSequence {
        return context.getString(StringResources5.chatRoom_rocketLuckyPrizeComing)
    }

    fun getUrl(context: Context): String {
        // A non-empty result from resolveMappedUrl is used; otherwise viewKey itself is routed
        // unchanged.
        val url = WebUrlResolver.instance.run {
            if (resolveMappedUrl(viewKey).isNotEmpty()) resolveMappedUrl(viewKey) else viewKey
        }
        return RouteRequest(context, url).uri.toString()
    }

}
