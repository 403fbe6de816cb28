/*
 * Shows a follow event, type 11230, always visible in the room. When the sender is the current
 * user it reads as "you followed friend". When friend is the current user it reads as "user
 * followed you". Otherwise the content is null.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.R
import unnamed.MessageCallback2
import unnamed.getAppColor

class FollowMessage : BaseChatMessage(11230) {

    var friend:Profile? = null

    override fun isShowInRoom(): Boolean {
        return true
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        // This branch is checked first, so if both sides are the current user, the "followed
        // other" text wins.
        return if(user?.isMe == true){
            val name = friend?.nickName ?: ""
            val string = String.format(context.getString(R.string.chatRoom_followOther), name)
            SpannableStringBuilder().apply {
                append(string)
                // The name is assumed to end the formatted string. For example, a 20-char string
                // with a 5-char name is white for 0..15 and white_70 for 15..20.
                setSpan(ForegroundColorSpan(getAppColor(R.color.white)),0,string.length - name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(getAppColor(R.color.white_70)),string.length - name.length,string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }else if(friend?.isMe == true){
            val name = user?.nickName ?: ""
            val string = String.format(context.getString(R.string.chatRoom_otherFollowedYou), name)
            SpannableStringBuilder().apply {
                append(string)
                // Here the name is assumed to start the string, so the name range is 0 until
                // name.length.
                setSpan(ForegroundColorSpan(getAppColor(R.color.white_70)),0,name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(getAppColor(R.color.white)),name.length,string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }else null
    }
}
