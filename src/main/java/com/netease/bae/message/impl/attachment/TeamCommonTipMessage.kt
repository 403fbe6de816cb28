/*
 * Wraps a team message whose attachment should be a CommonTipsAttachment, passing 9 to
 * TeamMessage. If the cast fails, the message is invalid, hidden and shows empty text. Otherwise
 * externalDisplay controls both visibility and the text shown.
 */
package com.netease.bae.message.impl.attachment

import android.content.Context

import com.netease.nimlib.sdk.msg.model.IMMessage

import team.meta.TeamMessage

import unnamed.MessageCallback2

internal class TeamCommonTipMessage(
    raw: IMMessage,
) : TeamMessage(9, raw) {

    val attachment: CommonTipsAttachment? = raw.attachment as? CommonTipsAttachment

    override fun isValid(): Boolean = attachment?.isValid() ?: false

    override fun isVisibleInSession(): Boolean = attachment?.externalDisplay?.isNotEmpty() ?: false

    override fun parseShowingContent(
        context: Context, callback: MessageCallback2?
    ): CharSequence {
        return attachment?.externalDisplay ?: ""
    }

}
