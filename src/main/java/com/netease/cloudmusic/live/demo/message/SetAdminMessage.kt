package com.netease.cloudmusic.live.demo.message

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * A room's admins changed, or the room was dismissed: subType is "appoint_sub_leader",
 * "dispose_sub_leader" or "room_dismiss", and targetUser the user it is about. Not shown in the chat.
 */
class SetAdminMessage : BaseChatMessage(111017) {
    var subType: String? = null
    var targetUser: Profile? = null
}
