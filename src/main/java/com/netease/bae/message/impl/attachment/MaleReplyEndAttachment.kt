/*
 * Message attachment that pairs a reward with the next task; either may be null, and each is
 * written as a nested object.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class MaleReplyEndAttachment : SingleAttachment() {

    var taskReward: TaskReward? = null
    var nextTask: MaleReplyTask? = null

    override fun toJson(): String {
        // Apostrophes inside nested strings, such as the next task's taskType, are doubled as
        // well.
        return moshi.adapter(MaleReplyEndAttachment::class.java).toJson(this).replace(
            "'",
            "''"
        )
    }
}
