/*
 * Wraps a chat message as a DynamicAnim and binds its sender into a UserInfoView, whose VIP flag
 * sets the animation's priority.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim
import unnamed.UserInfoView
import unnamed.bindProfile

abstract class BaseDynamic<MSG : BaseChatMessage>(message: MSG) : DynamicAnim<MSG>(message) {

    val user = UserInfoView().apply { bindProfile(message.user) }

    /**
     * Yields 100 for a VIP sender and 101 otherwise; subclasses may override this with a fixed
     * value.
     */
    override val prior: Int
        get() = if (user.vip) 100 else 101
}
