package com.netease.live.im.contact

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * One recent contact of the IM service, with its pinning as the session list reads it.
 */
class Contact(
    val id: String,
    val recentContact: RecentContact?,
    val unreadCount: Int,
    val top: Boolean,
    val topTime: Long,
    val time: Long
) {
    var type: SessionTypeEnum = SessionTypeEnum.P2P

    override fun toString(): String {
        return "Contact(id=$id, type=$type, unread=$unreadCount, top=$top, time=$time)"
    }
}
