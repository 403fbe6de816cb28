/*
 * Wraps an image IM message as type 2, valid only with an ImageAttachment. progress holds
 * attachment progress, which is shown only for one's own message while it is sending.
 */
package team.message

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import team.meta.TeamMessage

class TeamImageMessage(raw: IMMessage) : TeamMessage(2, raw) {
    val attachment = raw.attachment as? ImageAttachment

    /**
     * 仅自己的图片展示进度
     */
    val showProgress: Boolean
        get() = !isReceivedMsg() && raw.status == MsgStatusEnum.sending

    /**
     * 可用的附件进度
     */

    var progress: AttachmentProgress? = null

    override fun isValid() = attachment != null
}
