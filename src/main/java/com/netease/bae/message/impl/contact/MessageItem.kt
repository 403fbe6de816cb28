/*
 * Bundles one contact entry with nested user, follow and extension objects, all Serializable so
 * the whole item can be serialized.
 */
package com.netease.bae.message.impl.contact

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class MessageItem(
        var userInfo: MessageUser? = null,
        var contactId: String? = null,
        var reply: Boolean? = null,
        var sessionType: String? = null,
        var followInfo: FollowInfo? = null,
        var lastOnlineTime: Long = 0,
        var lastOfflineTime: Long = 0,
        var bizExtInfo: BizExtInfo? = null
) : Serializable, INoProguard
