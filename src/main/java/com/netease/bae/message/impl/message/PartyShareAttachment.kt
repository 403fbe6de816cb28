/*
 * Holds a live room number and token for a party share, both null until set, and turns them into
 * JSON.
 */
package com.netease.bae.message.impl.message

import com.netease.live.im.attachment.SingleAttachment

class PartyShareAttachment : SingleAttachment() {
    var liveRoomNo: String? = null

    var token: String? = null

    /**
     * Each single quote is doubled after Moshi writes the JSON.
     */
    override fun toJson(): String = moshi.adapter(PartyShareAttachment::class.java)
            .toJson(this).replace("'", "''")
}
