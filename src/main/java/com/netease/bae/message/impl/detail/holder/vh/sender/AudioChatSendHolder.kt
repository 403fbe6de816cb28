/*
 * Shows a sent voice-call record as a text bubble. A chat item layout is inflated once and placed
 * in the avatar item's bubble, and its text view gets the audio icon at the start. Each render
 * then fills the text and forwards clicks to the list listener, after the base holder has bound
 * the shared sender fields.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.ChatItemBinding
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.impl.message.AudioChatMessage
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.StringResources3
import unnamed.getTextOrDefault

/**
 * 语音聊天文本消息
 * */
class AudioChatSendHolder(binding: MessageAvatarItemBinding) : MsgDetailSendBaseHolder<AudioChatMessage>(binding) {

    /**
     * Inflated without a parent, so its root gets layout params only when it is added to the
     * bubble below.
     */
    private val chatBinding: ChatItemBinding = ChatItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(chatBinding.root)
        configTextView(chatBinding.messageText)
        chatBinding.messageText.setCompoundDrawablesWithIntrinsicBounds(configDrawable(DrawableIds2.ic_msg_detail_audio), null, null, null)
    }

    override fun render(item: AudioChatMessage, position: Int, clickListener: ItemClickListener<AudioChatMessage>?) {
        super.render(item, position, clickListener)
        val attachment = item.attachment
        // Passes the attachment text, which is null when there is no attachment, with the
        // common_voiceCall string as the default.
        chatBinding.setContent(getTextOrDefault(attachment?.text, StringResources3.common_voiceCall))
        chatBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        chatBinding.executePendingBindings()
    }

}
