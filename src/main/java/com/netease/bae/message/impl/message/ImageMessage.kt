/*
 * Wraps an IM message as a kind-2 image message that casts its attachment to an image and reports
 * upload progress. showProgress holds only for outgoing messages still in sending status.
 * showProgressNum then turns the progress field, which stays null until assigned, into a whole
 * percent.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage

import unnamed.AppLogger
import unnamed.Serialize

class ImageMessage(raw: IMMessage) : SingleMessage(2, raw) {
    @Serialize(false)
    val attachment = raw.attachment as? ImageAttachment

    @Serialize(false)
    var progress: AttachmentProgress? = null

    val showProgressNum: Int
        get() = if (showProgress) {
            // A missing or zero total yields 0 rather than dividing by zero; for example, 512 of
            // 2048 bytes transferred gives 25.
            val t = progress?.total?.toFloat() ?: 0f
            if (t > 0f) {
                (((progress?.transferred ?: 0L) / t) * 100).toInt().apply {
                    AppLogger.log("showProgressNum", toString())
                }
            } else 0
        } else 0

    override fun needShowProgress() = false

    //发送中的消息需要显示进度百分比
    @Serialize(false)
    val showProgress: Boolean
        get() = !isReceivedMsg() && raw.status == MsgStatusEnum.sending

    override fun isShow(): Boolean {
        return true
    }

    /**
     * Valid only when the attachment cast to ImageAttachment succeeded, so messages without an
     * image attachment are rejected.
     */
    override fun isValid(): Boolean {
        return attachment != null
    }

    override fun needOperate(): Boolean {
        return true
    }
}
