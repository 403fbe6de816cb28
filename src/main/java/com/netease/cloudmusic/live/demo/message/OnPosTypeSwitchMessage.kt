/*
 * Builds the in-room chat line (type 11209) saying that free seating was turned on or off.
 * parseShowingContent picks the open or close template by onPosType and inserts the sender's
 * nickname. It then colours and sizes the text as one spannable.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.utils.sp
import unnamed.ColorResources
import unnamed.MessageCallback2
import unnamed.StringResourceIds
import unnamed.getAppColor

/**
 * 开启/关闭自由入座通知
 */
class OnPosTypeSwitchMessage : BaseChatMessage(11209) {
    var liveRoomNo: Long = 0
    var userId: String = ""
    /**
     * The value 2 selects the close text; any other value, including 0 or 1, selects the open
     * text.
     */
    var onPosType:Int = 2

    override fun isShowInRoom(): Boolean = true

    override fun parseShowingContent(
        context: Context,
        callback: MessageCallback2?
    ): CharSequence? {
        val builder = SpannableStringBuilder()
        val closeStr = context.getString(StringResourceIds.chatRoom_closeFreeModeMessage)
        val openStr = context.getString(StringResourceIds.chatRoom_openFreeModeMessage)
        // A null user or nickname falls back to one space, so the span bounds below still have a
        // length of 1.
        val nick = user?.nickName ?: " "
        val msg = String.format(if(onPosType != 2) openStr else closeStr,nick)

        builder.append(msg)

        // Dims the first nick.length characters, which cover the nickname only when the template
        // begins with it. The rest of the line is full white, and the whole line is set to 12sp.
        builder.setSpan(ForegroundColorSpan(getAppColor(ColorResources.white_50)),0,nick.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(getAppColor(ColorResources.white)),nick.length,msg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(12.sp().toInt()),0,msg.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

}
