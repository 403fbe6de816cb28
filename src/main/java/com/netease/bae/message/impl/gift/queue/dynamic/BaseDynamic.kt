/*
 * Base for dynamic gift animations. When built from a SingleMessage, it fills a UserInfoView from
 * that message's user. prior is 100 for a VIP user and 101 otherwise, which includes the case
 * where no user is set.
 */
package com.netease.bae.message.impl.gift.queue.dynamic

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

import unnamed.UserInfoView
import unnamed.fillUserInfo

abstract class BaseDynamic<MSG : AbsMessage>(message: MSG) : DynamicAnim<MSG>(message) {

    override val prior: Int get() = if (user?.isVip() == true) 100 else 101

    var user: UserInfoView? = null

    init {
        if (message is SingleMessage) {
            user = UserInfoView().apply {
                fillUserInfo(message.user)
            }
        }
    }

}
