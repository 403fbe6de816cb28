/*
 * Shows a received video-call record as a text row. The constructor adds a chat layout to the
 * avatar row and puts a video icon beside the text once. Each render binds the call text and a
 * click handler, then applies the binding at once.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.ChatItemBinding
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.impl.message.VideoChatMessage
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.getTextOrDefault
import unnamed.StringResources3

class VideoChatReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<VideoChatMessage>(binding) {

    private val chatBinding = ChatItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(chatBinding.root)
        configTextView(chatBinding.messageText)
        // The icon goes in the left compound slot with its intrinsic size, so it sits left of the
        // text even in a right-to-left layout.
        chatBinding.messageText.setCompoundDrawablesWithIntrinsicBounds(configDrawable(
            DrawableIds2.ic_msg_detail_video
        ), null, null, null)
    }


    override fun render(item: VideoChatMessage, position: Int, clickListener: ItemClickListener<VideoChatMessage>?) {
        super.render(item, position, clickListener)

        // getTextOrDefault receives the attachment text, which is null when the attachment is
        // null, together with the common video-call string as the default.
        chatBinding.content = getTextOrDefault(item.attachment?.text, StringResources3.common_videoCall)
        // Replaced on every render, so clicks report the item that is currently bound.
        chatBinding.setClickListener { view ->
            clickListener?.onItemClick(view, getAdapterPositionOr(position), item)
        }
        chatBinding.executePendingBindings()
    }
}
