/*
 * Shows a sent video call record in the bubble. At construction the chat layout is added and its
 * text view gets a video icon; each render binds the base row, sets the call text with a default,
 * wires taps to the item listener and flushes the binding.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import android.view.View
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.ChatItemBinding
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.impl.message.VideoChatMessage
import unnamed.DrawableIds
import unnamed.ItemClickListener
import unnamed.StringResources
import unnamed.getTextOrDefault

internal class VideoChatSendHolder(binding: MessageAvatarItemBinding) :
    MsgDetailSendBaseHolder<VideoChatMessage>(
        binding
    ) {
    /**
     * Assigned in the init block, which runs before any render reads it.
     */
    private var chatBinding: ChatItemBinding

    init {
        chatBinding = ChatItemBinding.inflate(
            LayoutInflater.from(
                binding.root.context
            )
        ).apply {
            binding.bubble.addView(root)
        }
        configTextView(chatBinding.messageText)
        // The icon goes in the first (left) slot only and is set once, so renders need not reset
        // it.
        chatBinding.messageText.setCompoundDrawablesWithIntrinsicBounds(
            configDrawable(DrawableIds.ic_msg_detail_video),
            null,
            null,
            null
        )
    }

    override fun render(
        item: VideoChatMessage,
        position: Int,
        listener: ItemClickListener<VideoChatMessage>?
    ) {
        super.render(item, position, listener)
        // Uses the attachment text, with the video call string resource as the default when the
        // attachment or its text is absent.
        chatBinding.content = getTextOrDefault(item.attachment?.text, StringResources.common_videoCall)
        chatBinding.clickListener = View.OnClickListener {
            listener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        // Flushed at once so content and listener appear without waiting a frame.
        chatBinding.executePendingBindings()
    }
}
