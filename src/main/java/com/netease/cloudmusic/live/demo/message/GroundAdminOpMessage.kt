package com.netease.cloudmusic.live.demo.message

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * A manager acted on the mic queue: adminType says what kind of act it was (3 and 4 touch the
 * user's place in the queue), actionType the act itself (53 rejects the user's application), user
 * is the user acted on and manager who acted. Sort and serverTime place the user in the queue.
 */
class GroundAdminOpMessage : BaseChatMessage(11202) {
    var adminType: Int = 0

    var actionType: Int = 0

    var manager: Profile? = null

    var sort: Int = 0

    var serverTime: Long = 0
}
