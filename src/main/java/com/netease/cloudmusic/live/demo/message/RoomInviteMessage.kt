/*
 * Chat message carrying a family quick-reach result, shown in the room only to its own user.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import org.json.JSONObject
import unnamed.ImEnvelope

class RoomInviteMessage : BaseChatMessage(116001) {
    var quickReachRet: FamilyQuickReach? = null

    /**
     * Requires both a quick-reach payload and a message user equal to the current user, so a null
     * user hides the message.
     */
    override fun isShowInRoom(): Boolean {
        return quickReachRet != null && user?.isCurrentUser() == true
    }

    /**
     * Adds nothing to the base parsing.
     */
    override fun parse(raw: ImEnvelope, json: JSONObject?) {
        super.parse(raw, json)
    }

    /**
     * Reports the content as ready without any preparation step.
     */
    override fun preparedContent(context: Context): Boolean {
        return true
    }
}
