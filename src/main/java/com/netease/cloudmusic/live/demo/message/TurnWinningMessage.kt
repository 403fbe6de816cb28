/*
 * Builds the styled chat text for a winning message with subtype 113002. It looks up the localized
 * lottery name and formats either the single-gift or the multiple-gift template. It then colours
 * the whole text in the normal colour, the gift stretch and the coin tail in yellow, and bolds the
 * gift name. Whether the message shows in the room depends on isInviteDisabled and needFilter.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import unnamed.ColorResources
import unnamed.LanguageMapHolder
import unnamed.MessageCallback2
import unnamed.ServiceLocator
import unnamed.StringResourceIds
import unnamed.getAppColor
import unnamed.isInviteDisabled

class TurnWinningMessage : BaseChatMessage(113002) {
    var isMultiple = false
    var needFilter: Int = 0
    var lotteryName = ""
    var giftName = ""
    var giftCount = 0
    var coin = ""
    var giftUrl = ""
    var linkUrl = ""

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        val map = ServiceLocator.getService(LanguageMapHolder::class.java).getLanguageMap()
        // The raw lotteryName is used as a key into the language map; a missing key yields null
        // here.
        val lotteryName = map[this.lotteryName]

        val content = String.format(
            context.getString(
                if (isMultiple) StringResourceIds.chatRoom_turnWinningImMultipleGift
                else StringResourceIds.chatRoom_turnWinningImSingleGift
            ),
            lotteryName,
            giftName,
            giftCount,
            coin
        )
        // Gift offsets come from the first case-sensitive match in the formatted text, and the
        // coin offset from the last.
        val giftNameStart = content.indexOf(giftName, 0, false)
        val giftNameEnd = giftNameStart + giftName.length
        // The first '=' in the text ends the yellow gift stretch, which starts at the gift name.
        val nextLoc = content.indexOf("=", 0, false)
        // Searching backwards from the end covers the whole text, so the coin highlight runs from
        // the last occurrence of coin to the end of the text.
        val coinStart = content.lastIndexOf(coin, content.length, false)
        val coinEnd = content.length

        val str = SpannableStringBuilder(content)

        // The base colour covers the full text and is added first; the yellow spans added after it
        // sit over parts of the same range.
        str.setSpan(
            ForegroundColorSpan(normalTextColor()),
            0,
            content.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        str.setSpan(
            ForegroundColorSpan(getAppColor(ColorResources.yellow)),
            giftNameStart,
            nextLoc,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Bold covers only the gift name, while the yellow colour extends on to the '='.
        str.setSpan(StyleSpan(Typeface.BOLD), giftNameStart, giftNameEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        str.setSpan(
            ForegroundColorSpan(getAppColor(ColorResources.yellow)),
            coinStart,
            coinEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return str
    }

    override fun defaultTextColor(): Int {
        return getAppColor(ColorResources.white_90)
    }

    override fun isShowInRoom(): Boolean {
        // Hidden only when invites are disabled and needFilter is 1. For example, needFilter 0
        // always shows, and needFilter 1 shows while invites are enabled.
        return !isInviteDisabled() || needFilter != 1
    }
}
