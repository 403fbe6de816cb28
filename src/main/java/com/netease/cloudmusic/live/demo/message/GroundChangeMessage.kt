/*
 * Represents a change at a mic position in the room, identified by actionType. Codes 91 (join) and
 * 73, 92 and 93 (leave) are the only ones isShowInRoom lets through. They are also the only ones
 * getShowingContent renders as an icon plus a localized line; other codes produce a raw text with
 * the number. toMicMeta copies the position fields into a new MicMeta, and toast is overridden to
 * do nothing.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.utils.dp
import unnamed.DrawableResources5
import unnamed.MessageCallback2
import unnamed.StringResourceIds5
import unnamed.appendDrawable
import unnamed.withColor

class GroundChangeMessage: BaseChatMessage(11204) {

    /**
     * Empty override: calling toast on this message does nothing.
     */
    override fun toast() {}

    /**
     * 位置
     */
    var position: Int = 0
    /**
     * 用户状态
     */
    var state: Int = 0
    /**
     * manager
     */
    var manager: Profile? = null
    var silenceByManager: Int = 0
    var silenceByUser: Int = 0
    /**
     * 房间号
     */
    var liveRoomNo: Long = 0
    /**
     * 时间
     */
    var serverTime: Long = 0
    /**
     * 魅力值
     */
    var charmValue: Long = 0
    /**
     * 用户id
     */
    var userNo: Long = 0
    /**
     * 进房时间
     */
    var enterTixme: Long = 0
    /**
     * 房间动态引导
     */
    var posDynamic: PosDynamic? = null
    //退出原因
    var leaveType: Int = 32
    var inviteUserId: String? = null
    var adminType: Int = 3

    /**
     * Defaults to 3, which matches none of the handled codes, so an unset message is hidden and
     * renders as "ground message 3".
     */
    var actionType: Int = 3

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return when (actionType) {
            //嘉宾下麦
            73, 92, 93 -> {
                // Join and leave lines use the same icon; only the string resource differs.
                val drawable = ContextCompat.getDrawable(context, DrawableResources5.ic_chat_msg_on_mic)!!
                SpannableStringBuilder()
                    .append(" ".appendDrawable(drawable, dp(12), dp(12), 0, dp(4)))
                    .append(context.getString(StringResourceIds5.chatRoom_leaveMicMessage).withColor(normalTextColor()))
            }
            //嘉宾上麦
            91 -> {
                val drawable = ContextCompat.getDrawable(context, DrawableResources5.ic_chat_msg_on_mic)!!
                SpannableStringBuilder()
                    .append(" ".appendDrawable(drawable, dp(12), dp(12), 0, dp(4)))
                    .append(context.getString(StringResourceIds5.chatRoom_joinMicMessage).withColor(normalTextColor()))
            }
            else -> "ground message ${actionType}"
        }
    }

    /**
     * Builds a fresh MicMeta from this message's own fields; hatKingUserid is used only for the
     * hatKing flag.
     */
    fun toMicMeta(hatKingUserid: String?): MicMeta {
        return MicMeta().apply {
            user = this@GroundChangeMessage.user
            position = this@GroundChangeMessage.position
            state = this@GroundChangeMessage.state
            silenceByManager = this@GroundChangeMessage.silenceByManager
            silenceByUser = this@GroundChangeMessage.silenceByUser
            serverTime = this@GroundChangeMessage.serverTime
            charmValue = this@GroundChangeMessage.charmValue
            userNo = this@GroundChangeMessage.userNo
            liveRoomNo = this@GroundChangeMessage.liveRoomNo
            // True only when state is non-zero and the sender's userId equals hatKingUserid: state
            // 1 with both ids "42" gives true, and state 0 always gives false.
            hatKing = this@GroundChangeMessage.state != 0 && this@GroundChangeMessage.user?.userId == hatKingUserid
        }
    }

    private fun isEnter(): Boolean {
        return 91 == actionType
    }

    private fun isLeave(): Boolean {
        return 92 == actionType || 93 == actionType || 73 == actionType
    }

    override fun isShowInRoom(): Boolean {
        return isSwitchRole()
    }

    /**
     * True for 91, 92, 93 and 73, the same set that getShowingContent renders with the icon.
     */
    fun isSwitchRole(): Boolean {
        return isEnter() || isLeave()
    }
}
