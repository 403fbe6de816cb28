/*
 * Builds the room chat line announcing that a user made the room public or private, choosing the
 * text from lockType and styling it with colour and size spans.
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
import unnamed.StringResources
import unnamed.getAppColor

//房间转公开/私密
class ChangeLockTypeMessage : BaseChatMessage(11211) {
    //1：公开，2：私密
    var lockType: Int = 1
    var liveRoomNo: Long = 0

    override fun isShowInRoom(): Boolean {
        return true
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        val result = SpannableStringBuilder()

        val inLockString = context.getString(StringResources.chatRoom_setPrivateRoomMessage)
        val unLockString = context.getString(StringResources.chatRoom_setPublicRoomMessage)

        // The single-space fallback keeps the first colour span non-empty when there is no user.
        val nickname: String = user?.nickName ?: " "

        // lockType 2 selects the private text; 1 or any other value selects the public one.
        val data = String.format(if (lockType == 2) inLockString else unLockString, nickname)


        // The spans below index into data, so they are set after appending it. The first
        // nickname.length characters are dimmed, which marks the nickname only when the format
        // string puts it at the start.
        result.append(data)
        //set color
        result.setSpan(
            ForegroundColorSpan(getAppColor(ColorResources.white_50)), 0, nickname.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            ForegroundColorSpan(getAppColor(ColorResources.white)), nickname.length, data.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 12sp is converted to whole pixels and applied over the full line.
        result.setSpan(
            AbsoluteSizeSpan(12.sp().toInt()),0, data.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return result
    }
}
