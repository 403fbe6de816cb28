/*
 * A team message announcing that a big rocket is coming. Its chat text is a fixed string resource.
 * getUrl turns the attachment's viewKey into a routing URI, using a mapped URL first when one
 * exists.
 */
package com.netease.bae.message.impl.attachment

import android.content.Context
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.nimlib.sdk.msg.model.IMMessage
import team.meta.TeamMessage
import unnamed.RouteRequest
import unnamed.MessageCallback2
import unnamed.StringResourceIds

class FamilyTeamBigRocketComingMessage(raw: IMMessage) : TeamMessage(8, raw) {

    /**
     * This is null when the raw attachment is of another type. getUrl then starts from an empty
     * key.
     */
    val attachment = raw.attachment as? FamilyTeamBigRocketComingMessageAttachment

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        // The text does not depend on the attachment.
        return context.getString(StringResourceIds.chatRoom_rocketComing)
    }

    fun getUrl(context: Context): String {
        val url = attachment?.viewKey ?: ""
        val mappedUrl = WebUrlResolver.instance.resolveMappedUrl(url)
        // An empty mapping falls back to the raw viewKey.
        val routeUrl = if (mappedUrl.isNotEmpty()) {
            mappedUrl
        } else {
            url
        }
        // The chosen URL is wrapped in a RouteRequest, and that request's URI string is returned.
        return RouteRequest(context, routeUrl).uri.toString()
    }
}
