/*
 * Builds a kind-10 invite message by copying every field of an InviteCallAttachment into mutable
 * properties at construction, so callers read them from the message. If the attachment is missing
 * or of another type, the defaults stay: invite type 1000, empty strings and arrays, null title,
 * copywriting and link, false flags and source 0.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.InviteCallAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class InviteCallMessage(raw: IMMessage) : SingleMessage(10, raw) {

    var inviteType = 1000
    /**
     * Only an invite type of exactly 2000 counts as video; the default 1000 and any other value
     * count as not video.
     */
    val isVideo get() = inviteType == 2000
    var linkDesc: String = ""
    var msgType: String = ""

    var avatarImgUrl: String? = ""

    var invitedLinks: Array<String>? = arrayOf()

    //用户邀请建联的文案
    var linkDescs: Array<String>? = arrayOf()
    var inviteTitle: String? = null
    var inviteCopywriting: String? = null
    var invitedLink: String? = null
    var explicit = false
    var closeable = false
    var source: Int = 0

    init {
        (raw.attachment as? InviteCallAttachment)?.let {
            inviteTitle = it.inviteTitle
            inviteCopywriting = it.inviteCopywriting
            inviteType = it.inviteType
            invitedLink = it.invitedLink
            explicit = it.explicit
            closeable = it.closeable
            linkDesc = it.linkDesc
            source = it.source
            msgType = it.msgType
            invitedLinks = it.invitedLinks
            linkDescs = it.linkDescs
            avatarImgUrl = it.avatarImgUrl
        }
    }

    override fun isShow(): Boolean {
        return true
    }

    //"allInvite" 类型的消息不显示推送
    override fun needShowPush(): Boolean {
        return msgType != "allInvite"
    }

}
