/*
 * Shows a received voice-call message as one line of text with the audio icon at its start, inside
 * the avatar row that MsgDetailReceiveBaseHolder binds. The text comes from the call attachment,
 * with the common voice-call string passed as the fallback.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.ChatItemBinding
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.impl.message.AudioChatMessage
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.StringResources3
import unnamed.getTextOrDefault

/**
 * 语音通话 (received): the call summary beside the peer's avatar.
 */
class AudioChatReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<AudioChatMessage>(binding) {

    private val chatBinding: ChatItemBinding = ChatItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        // The call layout is inflated once per holder, with no parent, and added to rootLayout
        // here, so recycled rows reuse it.
        binding.rootLayout.addView(chatBinding.root)
        configTextView(chatBinding.messageText)
        chatBinding.messageText.setCompoundDrawablesWithIntrinsicBounds(configDrawable(DrawableIds2.ic_msg_detail_audio), null, null, null)
    }

    override fun render(item: AudioChatMessage, position: Int, clickListener: ItemClickListener<AudioChatMessage>?) {
        super.render(item, position, clickListener)
        chatBinding.setContent(getTextOrDefault(item.attachment?.text, StringResources3.common_voiceCall))
        chatBinding.setClickListener {
            // The click reports getAdapterPositionOr's position, with the position from this
            // render given as the alternative.
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        chatBinding.executePendingBindings()
    }
}
