package com.netease.live.im.contact

import com.netease.bae.message.impl.contact.FollowInfo
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.im.AbsMessage
import com.squareup.moshi.JsonClass

/**
 * A contact as the middle server returns it (user, relation and business extras), with the last
 * messages of its session found locally.
 */
@JsonClass(generateAdapter = true)
data class MiddleContact(var userInfo: MiddleUserInfo? = null) : INoProguard {
    var birthday: String = ""
    var bizExtInfo: String = ""
    var contactId: String = ""
    var followInfo: FollowInfo? = null
    var lastOfflineTime: Long = 0L
    var lastOnlineTime: Long = 0L
    var reply: Boolean = false
    var sessionType: Int = 0

    @Transient
    var lastMessage: AbsMessage? = null

    @Transient
    var dummyMessage: AbsMessage? = null
}
