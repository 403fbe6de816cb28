/*
 * Handles a notification of type 9002 that carries a link to open and shows no chat text. parse
 * resolves the link from key through WebUrlResolver first, falls back to url, and then takes the
 * room number from the link's liveRoomNo query parameter.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import android.net.Uri
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.squareup.moshi.Json
import unnamed.ImEnvelope
import unnamed.MessageCallback2

open class OpenUrlMessage : LiveNtfMessage(9002) {
    var url: String? = null
    @Json(name = "key")
    var keyStr: String? = null
    /*跳转链接*/
    var openUrl = ""

    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        // Reset first, so a second parse can't keep a link left over from the first one.
        openUrl = ""
        if (!keyStr.isNullOrEmpty()) {
            openUrl = WebUrlResolver.resolveUrl(keyStr!!)
        }

        if (openUrl.isEmpty()) openUrl = url ?: ""

        // A missing, empty or non-numeric parameter gives 0.
        liveRoomNo = Uri.parse(openUrl).getQueryParameter("liveRoomNo")?.toLongOrNull() ?: 0L
    }

    /**
     * Counts as valid when either source is non-empty, even if resolving the key later yields an
     * empty link.
     */
    override fun isValid(): Boolean {
        return !url.isNullOrEmpty() || !keyStr.isNullOrEmpty()
    }

    override fun parseShowingContent(
            context: Context,
            callback: MessageCallback2?
    ): CharSequence? = null

}
