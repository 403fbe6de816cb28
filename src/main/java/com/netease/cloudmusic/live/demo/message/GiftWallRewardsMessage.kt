/*
 * Builds the chat line that announces a gift wall reward for a target user. isShowInRoom hides
 * private gift wall messages from everyone except the target and the sender. parseShowingContent
 * formats one of two string resources with the target's name and colors the whole line with the
 * normal text color. It then marks the name in yellow and bold.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import unnamed.ColorResources5
import unnamed.MessageCallback2
import unnamed.StringResourceIds4
import unnamed.getAppColor

class GiftWallRewardsMessage : BaseChatMessage(113003) {
    companion object {
        /**
         * 私密礼物墙
         */
        const val PRIVATE_GIFT_WALL = 1

        /**
         * 个人礼物榜
         */
        const val PERSON_GIFT_WALL = 2
    }

    //用户ID
    var targetUserId: Int = 0

    //用户昵称
    var targetUserName: String = ""

    //头像
    var icon: String = ""

    //1私密礼物墙，2 个人礼物(贡献)榜
    var giftWallType: Int = 0
    var targetImAccId: String = ""

    override fun isShowInRoom(): Boolean {
        // Private type 1 passes only when the session id, read as an Int, equals targetUserId, or
        // when the session id equals the sender's userId; type 2 or any other value always passes
        // without reading the session id as an Int.
        return giftWallType != PRIVATE_GIFT_WALL || Session.instance.userId.toInt() == targetUserId || Session.instance.userId == user?.userId
    }

    override fun defaultTextColor() = getAppColor(ColorResources5.white_90)

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        val highlightedText = targetUserName
        val message = if (giftWallType == PRIVATE_GIFT_WALL) {
            String.format(
                context.getString(StringResourceIds4.chatRoom_privateGiftWallNewMessage), highlightedText
            )
        } else {
            String.format(
                context.getString(StringResourceIds4.chatRoom_personalGiftWallMessage), highlightedText
            )
        }

        // Only the first occurrence of the name is used: with name "Ann" in the text "Ann got a
        // reward", start is 0 and end is 3.
        val startIndex = message.indexOf(highlightedText)

        val endIndex = startIndex + highlightedText.length

        return SpannableStringBuilder(message).apply {
            setSpan(
                ForegroundColorSpan(normalTextColor()),
                0,
                message.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // This span is added after the full-line color span, so it applies on top over the
            // name range.
            setSpan(
                ForegroundColorSpan(getAppColor(ColorResources5.yellow)),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
