/*
 * Wraps an audio IM message as team message type 3. It is valid only when the attachment is an
 * AudioAttachment. It exposes an observable playing flag for the UI, plus read and download state
 * read straight from the raw message's status fields.
 */
package team.message

import androidx.databinding.ObservableBoolean
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import team.meta.TeamMessage
import unnamed.AudioPlayable
import unnamed.DrawableResources3

class TeamAudioMessage(raw: IMMessage) : TeamMessage(3, raw), AudioPlayable {

    val attachment = raw.attachment as? AudioAttachment

    override fun isValid() = attachment != null

    val playing = ObservableBoolean(false)

    fun getPlayingIcon() = "res:///" + if (isReceivedMsg()) {
        DrawableResources3.ic_audio_left_anim
    } else {
        DrawableResources3.ic_audio_right_anim
    }

    /**
     * Both fail and def attach status count as not successful.
     */
    fun getNotSuccess() =
        raw.attachStatus == AttachStatusEnum.fail || raw.attachStatus == AttachStatusEnum.def

    /**
     * 消息是否已读
     */
    fun getRead() = raw.status == MsgStatusEnum.read

    /**
     * 是否已经下载
     */
    fun getTransferred() = raw.attachStatus == AttachStatusEnum.transferred
}
