/*
 * Chat message whose visibility and text come from the CommonGetRewardsMeta payload in
 * fullContent: isShowInRoom applies an invite filter, then a validity check, then a visibility
 * code, and getShowingContent hands rendering to the payload.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import meta.CommonGetRewardsMeta
import unnamed.isInviteDisabled
import unnamed.MessageCallback2

class CommonGetRewardsMessage : BaseChatMessage(30001){

    companion object {
        const val MIC_CP_1 = 115_015

        const val MIC_CP_2 = 115_016

        const val MIC_CP_3 = 115_017

        const val MIC_CP_4 = 115_018

        const val MIC_CP_5 = 115_019
    }

    var fullContent: CommonGetRewardsMeta? = null

    var businessType: Int = 0

    override fun isShowInRoom(): Boolean {
        if (isInviteDisabled()) {
            if (fullContent?.needFilter == 1) {
                return false
            }
        }

        // A null fullContent also fails here, so a message without a payload is never shown.
        if (fullContent?.isValid != true) {
            return false
        }

        // Visibility codes: 0 shows it only when the message's user id matches the session user, 1
        // shows it only when they differ, 2 shows it to everyone, and 3 shows it only to ids in
        // visibleUserIds; -1 and unknown codes hide it.
        when (fullContent?.visibility) {
            -1 -> return false
            0 -> {
                return user?.userId.toString() == Session.instance.userId
            }
            1 ->
                return user?.userId.toString() != Session.instance.userId
            2 -> {
                return true
            }
            3 -> {
                return fullContent?.visibleUserIds?.contains(Session.instance.userId.toLongOrNull() ?: "") == true
            }
            else -> {
                return false
            }
        }
    }

    override fun isShowInRoomWithConfig(configs: List<String>): Boolean {
        if (fullContent?.roomMsgKey.isNullOrEmpty()) {
            //如果配置key为空，表示所有直播间都展示
            return true
        }

        // The key must match a config entry exactly, so an empty config list hides any message
        // that carries a key.
        return configs.firstOrNull { it == fullContent?.roomMsgKey } != null
    }

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        // Returns null when there is no payload.
        return fullContent?.getShowingContent(context, callback)
    }


}
