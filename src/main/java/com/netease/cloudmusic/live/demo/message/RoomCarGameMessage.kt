/*
 * Chat-room message for a car game result. It renders a formatted line with the game name, worth
 * and coin highlighted in yellow. An optional bracketed list of award icons and counts follows the
 * line. Only awards with a positive num appear in the list. Showing depends on the invite setting
 * and on needFilter.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.facebook.widget.text.span.BetterImageSpan
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.play.drawable.RemoteImageDrawable
import unnamed.ColorResources5
import unnamed.MessageCallback2
import unnamed.StringResourceIds4
import unnamed.getAppColor
import unnamed.isInviteDisabled

class RoomCarGameMessage: BaseChatMessage(113001) {
    var realWorth: String = ""
    var worth: Int = 0
    var coin: String = ""
    var needFilter: Int = 0
    var awards: List<Award>? = null

    /**
     * Hidden only when isInviteDisabled() is true and needFilter equals 1, so any other needFilter
     * value keeps the message shown.
     */
    override fun isShowInRoom(): Boolean {
        return !isInviteDisabled() || needFilter != 1
    }

    /**
     * Also colors the brackets around the award list.
     */
    override fun defaultTextColor(): Int {
        return getAppColor(ColorResources5.white_90)
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        val realWorth = realWorth
        val name = context.getString(StringResourceIds4.chatRoom_carGameName)
        // A non-null awards list, even an empty one, selects the gift template.
        val content = if (awards != null) {
            String.format(context.getString(StringResourceIds4.chatRoom_carGiftGameMsg), name, realWorth, coin.toString())
        } else  {
            String.format(context.getString(StringResourceIds4.chatRoom_carGameMsg), name, realWorth, coin.toString())
        }

        // Each highlight range comes from the first occurrence of its text in the content. If the
        // same text appears earlier, for example a realWorth of "5" inside a name that contains
        // "5", the highlight lands on that earlier spot.
        var spanTextStart = content.indexOf(name)
        var spanText = name
        var spanTextEnd = spanTextStart + spanText.length

        var worthStart = content.indexOf(realWorth)
        var worthText = realWorth
        var worthEnd = worthStart + worthText.length

        var coinStart = content.indexOf(coin)
        var coinText = coin
        var coinEnd = coinStart + coinText.length

        return SpannableStringBuilder(content).apply {
            // The whole line gets the normal color first, and the yellow spans added after it
            // cover the name, worth and coin.
            setSpan(ForegroundColorSpan(normalTextColor()), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // highlighted parts use the yellow color resource
            var spanTextColor = ColorResources5.yellow
            setSpan(ForegroundColorSpan(getAppColor(spanTextColor)), spanTextStart, spanTextEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getAppColor(spanTextColor)), worthStart, worthEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getAppColor(spanTextColor)), coinStart, coinEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Awards with num of zero or less add nothing. The opening bracket goes before the
            // first shown award and the closing one after the last shown award.
            awards?.forEachIndexed { index, award ->
                if (award.num > 0) {
                    // For awards with nums [0, 2, 3], the first positive index is 1, so " ( " is
                    // added just before the award at index 1.
                    if (index == awards!!.indexOfFirst { it.num > 0 }) {
                        append(" ( ")
                        // Colors only the last appended character.
                        setSpan(ForegroundColorSpan(defaultTextColor()), length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    // Each icon is a 16dp square, and the image URL requests that same pixel size.
                    val width = DimensionUtils.dpToPx(16F)
                    val height = DimensionUtils.dpToPx(16F)
                    val iconDrawable = RemoteImageDrawable().apply {
                        setBounds(0, 0, width, height)
                        val noS = ColorDrawable(0x1AFFFFFF)
                        setFallbackDrawable(noS)
                        loadImage(context, ImageUrlUtils.getSpecifiedSizeUrl(award.icon, width, height))
                    }
                    val iconSpan = BetterImageSpan(iconDrawable, BetterImageSpan.ALIGN_CENTER)
                    // Three placeholder characters that the image span covers, so the icon draws
                    // in their place.
                    append("icn")
                    setSpan(iconSpan, length - 3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    val text =  "${award.num}"
                    append("x$text ")
                    // For num 12, "x12 " is 4 characters and the span starts at length − 2 − 2,
                    // which covers the x, the digits and the trailing space.
                    setSpan(ForegroundColorSpan(getAppColor(ColorResources5.yellow)), length - 2 - text.length, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // In the [0, 2, 3] example the last positive index is 2, so " )" follows that
                    // award and takes the default color.
                    if (index == awards!!.indexOfLast { it.num > 0 }) {
                        append(" )")
                        setSpan(ForegroundColorSpan(defaultTextColor()), length - 2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

}
