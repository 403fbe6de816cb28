/*
 * Chooses the holder class for an image message so that incoming and outgoing images in the chat
 * list use separate layouts.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.ImageReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.ImageSendHolder
import com.netease.bae.message.impl.message.ImageMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object ImageViewType : ((ImageMessage) -> Class<out TypeBindingViewHolder<ImageMessage, out ViewDataBinding>>) {
    override fun invoke(it: ImageMessage): Class<out TypeBindingViewHolder<ImageMessage, out ViewDataBinding>> {
        // Received images go to ImageReceiveHolder; any message with isReceivedMsg false goes to
        // ImageSendHolder.
        return if (it.isReceivedMsg) ImageReceiveHolder::class.java else ImageSendHolder::class.java
    }
}
