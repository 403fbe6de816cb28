/*
 * Message attachment with the same four fields as MaleReplyTask, but as mutable properties that
 * all have defaults.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class MaleReplyStartAttachment : SingleAttachment() {

    var endTime: Long = 0
    var seconds: Int = 0
    var maxCredit: String = ""
    var taskType: String? = ""

    override fun toJson(): String {
        // Doubles apostrophes, so a maxCredit of 5'x is written as 5''x.
        return moshi.adapter(MaleReplyStartAttachment::class.java).toJson(this).replace(
            "'",
            "''"
        )
    }
}
