/*
 * Shows a received image message beside the peer's avatar. A tap goes to the screen's item
 * listener, and a long press on the image itself goes to the base holder's onLongClick.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.ImageMessageItemBinding
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.impl.message.ImageMessage
import unnamed.ItemClickListener

/**
 * 图片 (received).
 */
class ImageReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<ImageMessage>(binding) {

    private val imgBinding: ImageMessageItemBinding = ImageMessageItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(imgBinding.root)
    }

    override fun render(item: ImageMessage, position: Int, clickListener: ItemClickListener<ImageMessage>?) {
        super.render(item, position, clickListener)
        imgBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        // Only the image view takes long presses; returning true consumes the press so no click
        // follows.
        imgBinding.imageView.setOnLongClickListener {
            onLongClick(it, item)
            true
        }
        // The message is bound after both listeners are set and is applied at once below.
        imgBinding.setImageMessage(item)
        imgBinding.executePendingBindings()
    }
}
