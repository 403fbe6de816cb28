/*
 * Attachment that holds a UserMaskCharacter, exposes its tags and writes itself as JSON with
 * moshi.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.user.i.meta.UserMaskCharacter
import com.netease.live.im.attachment.SingleAttachment

class CharacterAttachment : SingleAttachment() {

    var character: UserMaskCharacter? = null

    val tags: List<String>?
        get() = character?.tags

    override fun toJson(): String {
        // Doubles each single quote, e.g. it's becomes it''s.
        return moshi.adapter(CharacterAttachment::class.java).toJson(this).replace("'", "''")
    }

}
