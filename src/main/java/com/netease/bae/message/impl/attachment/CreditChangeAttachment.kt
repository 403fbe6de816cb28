/*
 * Attachment holding a list of RemindChange entries, serialised by Moshi.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class CreditChangeAttachment : SingleAttachment() {
    /**
     * Defaults to an empty mutable list, so serialisation writes an empty array rather than null.
     */
    var changes: MutableList<RemindChange> = ArrayList()

    override fun toJson(): String {
        val ret = moshi.adapter<CreditChangeAttachment>(CreditChangeAttachment::class.java).toJson(this)
        // Single quotes are doubled in the serialized form
        return ret.replace("'", "''")
    }
}
