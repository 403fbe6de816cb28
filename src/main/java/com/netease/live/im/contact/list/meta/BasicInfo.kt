package com.netease.live.im.contact.list.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * What the session list shows of a session whatever its kind: unread count, pinning and time.
 */
@JsonClass(generateAdapter = true)
data class BasicInfo(
    var unreadCount: Int,
    var top: Boolean,
    var topTime: Long,
    var time: Long,
    var lastUnreadCount: Int = 0
) : INoProguard
