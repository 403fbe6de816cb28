/*
 * A notification message that, on parse, builds openUrl from a resolved key or a fallback url and
 * then appends queryString. It counts as valid when url or keyStr is non-empty, and it shows no
 * text.
 */
package com.netease.bae.user.i.msg

import android.content.Context
import android.net.Uri
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.live.im.message.NtfMessage
import com.squareup.moshi.Json
import unnamed.ImEnvelope
import unnamed.MessageCallback2

/**
 * 功能描述： 封装统一Url链接消息
 */
class CommonUriJumpMessage : NtfMessage(20000) {
    @Json(name = "key")
    var keyStr: String? = null //跳转的key 映射出来的结果为Url 地址，如果keyStr和url都存在，keyStr优先
    var url: String? = null //跳转的url，放置平台兜底
    var openUrl: String = ""
    var liveRoomNo = 0

    //当前环境下跳转的queryString
    var queryString: String? = null
    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        // Reset on each parse so a previous value never carries over; a key that resolves to an
        // empty string falls back to url.
        openUrl = ""
        if (!keyStr.isNullOrEmpty()) {
            openUrl = WebUrlResolver.resolveUrl(keyStr!!)
        }

        if (openUrl.isEmpty()) {
            openUrl = url ?: ""
        }

        // An exception from the query check leaves openUrl unchanged. For openUrl "/page" and
        // queryString "x=1" the result is "/page?&x=1"; for "/page?y=2" it is "/page?y=2&x=1".
        runCatching {
            openUrl = if (Uri.parse(openUrl).queryParameterNames.isNotEmpty()) {
                openUrl
            } else {
                if (queryString?.isNotEmpty() == true) {
                    "$openUrl?"
                } else {
                    openUrl
                }
            }
        }

        queryString?.let { openUrl = "$openUrl&$it" }
    }

    override fun isValid(): Boolean {
        return !url.isNullOrEmpty() || !keyStr.isNullOrEmpty()
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
