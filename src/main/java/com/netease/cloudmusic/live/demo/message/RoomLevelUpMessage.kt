/*
 * Chat message announcing a level-up. It formats a notice from the name and a "LV.<level>" label.
 * The whole line is colored white and the label yellow. isShowInRoom returns true for every
 * instance.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import unnamed.ColorResources4
import unnamed.MessageCallback2
import unnamed.StringResourceIds5
import unnamed.getAppColor

class RoomLevelUpMessage : BaseChatMessage(9003) {
    private var name: String? = null

    private var liveRoomNo: Long = 0

    private var level: Int = 0

    /**
     * The notice template takes name and the level label as format arguments, so level 7 yields
     * the label "LV.7".
     */
    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        return SpannableStringBuilder().apply {
            val text = context.getString(StringResourceIds5.chatRoom_familyLevelUpNotice)
            val levelText = "LV.$level"
            val content = String.format(text, name, levelText)
            append(content)
            // Uses the first occurrence, so the yellow span covers the label unless the same text
            // appears earlier in the line.
            var levelStart = content.indexOf(levelText)
            setSpan(ForegroundColorSpan(getAppColor(ColorResources4.white)), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getAppColor(ColorResources4.yellow)), levelStart, levelText.length + levelStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    override fun isShowInRoom() = true
}
