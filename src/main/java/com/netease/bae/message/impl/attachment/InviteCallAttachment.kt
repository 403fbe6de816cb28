/*
 * Holds the fields of an invite-call message attachment and turns them into JSON with the
 * inherited Moshi instance. Unlike most sibling attachments here, its output keeps apostrophes as
 * they are.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment
import com.squareup.moshi.Json

class InviteCallAttachment : SingleAttachment() {

    var explicit = false
    var closeable = false
    var inviteType: Int = 1000
    var inviteCopywriting: String? = null
    var inviteTitle: String? = null
    var source: Int = 0

    var linkDesc: String = ""
    var invitedLink: String? = null

    var invitedLinks: Array<String>? = emptyArray()
    var linkDescs: Array<String>? = emptyArray()
    /**
     * Read and written under the JSON key "type", so JSON that uses the key "msgType" will not
     * fill this property.
     */
    @Json(name = "type")
    var msgType: String = ""
    var avatarImgUrl: String? = ""


    override fun toJson(): String {
        return moshi.adapter(InviteCallAttachment::class.java).toJson(this)
    }
}
