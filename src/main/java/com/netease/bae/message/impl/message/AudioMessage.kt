/*
 * Wraps an IM message that holds an audio attachment. Icon, transfer and read state are computed
 * again from the raw message on each access. The playing flag is an observable that this class
 * never changes itself.
 */
package com.netease.bae.message.impl.message

import androidx.databinding.ObservableBoolean
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.DrawableIds2
import unnamed.Operable
import unnamed.SerializeField

/**
 * 音频消息
 */
class AudioMessage(raw: IMMessage) : SingleMessage(3, raw), Operable {

    @SerializeField(false)
    val attachment = raw.attachment as? AudioAttachment

    @SerializeField(false)
    val playing = ObservableBoolean(false)

    val playingIcon: String
        get() = "res:///${if (isReceivedMsg) DrawableIds2.ic_audio_left_anim else DrawableIds2.ic_audio_right_anim}"

    /**
     * An attachment still in its default state also counts as not successful, not only a failed
     * one.
     */
    @SerializeField(false)
    val notSuccess: Boolean
        get() = raw.attachStatus == AttachStatusEnum.fail || raw.attachStatus == AttachStatusEnum.def

    @SerializeField(false)
    val transferred: Boolean
        get() = raw.attachStatus == AttachStatusEnum.transferred

    @SerializeField(false)
    val read: Boolean
        get() = raw.status == MsgStatusEnum.read


    override fun isShow() = true

    /**
     * Null, and so invalid, when the raw attachment is not an AudioAttachment.
     */
    override fun isValid() = attachment != null

    override fun needOperate() = true
}
