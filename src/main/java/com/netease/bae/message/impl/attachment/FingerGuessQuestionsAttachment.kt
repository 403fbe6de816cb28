/*
 * Carries a nullable timestamp and a nullable list of QuestionDto for a finger-guess round, both
 * written by toJson with Moshi.
 */
package com.netease.bae.message.impl.attachment

import com.netease.bae.message.impl.detail.mask.meta.QuestionDto
import com.netease.live.im.attachment.SingleAttachment

class FingerGuessQuestionsAttachment : SingleAttachment() {
    var timestamp: Long? = null

    var questions: List<QuestionDto>? = null

    override fun toJson(): String {
        return moshi.adapter(FingerGuessQuestionsAttachment::class.java).toJson(this)
    }

}
