/*
 * Always-shown finger guess result message that needs an operation.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.FingerGuessResultAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class FingerGuessResultMessage(raw: IMMessage) : SingleMessage(23, raw) {

    var attachment = raw.attachment as? FingerGuessResultAttachment


    /**
     * Read is true only while the raw status is MsgStatusEnum.read, and it is checked again on
     * each access.
     */
    val read: Boolean
        get() = raw.status == MsgStatusEnum.read
    override fun isShow() = true

    override fun needOperate() = true
}
