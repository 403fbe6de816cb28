package com.netease.cloudmusic.live.demo.gift.init

import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.im.queue.Priorable
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.play.gift.meta.Gift

/**
 * A gift message queued for the fly-in animation. The current user's own gifts come first.
 */
class GiftInitMeta(val msg: ChatGiftMessage) : Priorable {

    val gift: Gift get() = msg.gift

    val num: Int get() = msg.number

    override val prior: Int
        get() = if (msg.user?.isCurrentUser() == true) 100 else 101

    override val receiveTime: Long
        get() = msg.time
}
