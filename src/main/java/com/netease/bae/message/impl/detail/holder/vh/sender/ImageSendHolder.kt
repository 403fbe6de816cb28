/*
 * Shows a sent image in the bubble. The image layout is added once at construction. Each render
 * binds the message, sends taps through the binding's click listener to the list listener, and
 * handles long presses on the image itself.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.ImageMessageItemBinding
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.impl.message.ImageMessage
import unnamed.ItemClickListener

/**
 * 图片
 * */
class ImageSendHolder(binding: MessageAvatarItemBinding) : MsgDetailSendBaseHolder<ImageMessage>(binding) {

    private val imgBinding: ImageMessageItemBinding = ImageMessageItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(imgBinding.root)
    }

    override fun render(item: ImageMessage, position: Int, clickListener: ItemClickListener<ImageMessage>?) {
        super.render(item, position, clickListener)
        imgBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        imgBinding.imageView.setOnLongClickListener {
            onLongClick(it, item)
            // Returning true marks the long press as handled, so no click fires after it.
            true
        }
        imgBinding.setImageMessage(item)
        imgBinding.executePendingBindings()

    }

}
