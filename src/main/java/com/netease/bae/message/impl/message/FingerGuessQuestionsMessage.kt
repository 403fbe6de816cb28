/*
 * Always-shown finger guess questions message whose attachment is a var, so it can be replaced
 * after construction.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.FingerGuessQuestionsAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class FingerGuessQuestionsMessage(raw: IMMessage) : SingleMessage(22, raw) {

    var attachment = raw.attachment as? FingerGuessQuestionsAttachment


    override fun isShow() = true
}
