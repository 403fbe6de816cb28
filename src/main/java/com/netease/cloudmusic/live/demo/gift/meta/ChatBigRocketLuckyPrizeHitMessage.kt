/*
 * Chat message announcing that a user hit the rocket lucky prize; it is always shown and always
 * valid. getShowingContent and getRandomText both build a type 1 Attachment for the sender profile
 * held in user. getShowingContent places it as a clickable yellow span inside a localized
 * template, and getRandomText returns it in an AttachmentText after a randomly chosen line. getUrl
 * resolves viewKey the same way the draw message does.
 */
package com.netease.cloudmusic.live.demo.gift.meta

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.netease.appcommon.attachment.Attachment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.message.impl.attachment.AttachmentText
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.squareup.moshi.Json
import unnamed.ColorResources5
import unnamed.MessageCallback2
import unnamed.RouteRequest
import unnamed.StringResources5

class ChatBigRocketLuckyPrizeHitMessage : BaseChatMessage(114005) {
    var level = 0
    var liveRoomNo = 0L

    /**
     * Moshi reads this field from the JSON key time.
     */
    @Json(name = "time")
    var bigRockeTime = 0L
    var viewKey = ""

    override fun isShowInRoom() = true

    fun getRandomText(context: Context): AttachmentText {
        val randoms = listOf(
            context.getString(StringResources5.chatRoom_rocketLuckyText1),
            context.getString(StringResources5.chatRoom_rocketRandomText2),
            context.getString(StringResources5.chatRoom_rocketLuckyText2)
        )
        // Math.random() returns a value in [0, 1), so the index is 0 to 2; for example, 0.7 * 3 =
        // 2.1 picks the third string.
        val random = randoms[(Math.random() * randoms.size).toInt()]
        // Without a sender, the random line is returned with no attachments.
        val user = user ?: return AttachmentText(random, null)
        val nick = Attachment.generateAtSendString(user.nickName)
        val linker = " "
        val text = nick + linker + random
        val group = mutableListOf<Attachment>()
        // A string always starts with itself, so index0 is 0 and the attachment covers the leading
        // nickname.
        val index0 = text.indexOf(text)
        val attach = Attachment()
        attach.type = 1
        attach.resource = user
        attach.resourceId = user.userId
        attach.resourceName = Attachment.generateAtSendString(user.nickName)
        attach.startIndex = index0
        attach.endIndex = index0 + nick.length
        group.add(attach)
        return AttachmentText(text, group)
    }

    override fun getShowingContent(context: Context, listen: MessageCallback2?): CharSequence? {
        // With no sender, rendering falls back to the base class.
        val user = user ?: return super.getShowingContent(context, listen)
        val nick = Attachment.generateAtSendString(user.nickName)
        val content = String.format(
            context.getString(StringResources5.chatRoom_rocketLuckyPrize),
            nick
        )
        val index0 = content.indexOf(nick)
        val attach = Attachment()
        attach.type = 1
        attach.resource = user
        attach.resourceId = user.userId
        attach.resourceName = Attachment.generateAtSendString(user.nickName)
        attach.startIndex = index0
        attach.endIndex = index0 + nick.length
        val attachment = listOf(attach)
        // The attachment list goes through parseRange before the spans read startIndex and
        // endIndex.
        Attachment.parseRange(attachment, content)
        val span = SpannableString(content)
        // Each span paints yellow bold text with no underline. A click hands this message and the
        // attachment to listen, and it does nothing when listen is null.
        attachment.forEach {
            span.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(ColorResources5.yellow)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    listen?.onMessage(this@ChatBigRocketLuckyPrizeHitMessage, it)
                }
            },
                it.startIndex,
                it.endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return span
    }

    fun getUrl(context: Context): String {
        val url = WebUrlResolver.instance.run {
            if (resolveMappedUrl(viewKey).isNotEmpty()) resolveMappedUrl(viewKey) else viewKey
        }
        return RouteRequest(context, url).uri.toString()
    }

    override fun isValid(): Boolean = true
}
