/*
 * Chooses the holder class for a video chat message: received messages use VideoChatReceiveHolder
 * and all other messages use VideoChatSendHolder.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.VideoChatReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.VideoChatSendHolder
import com.netease.bae.message.impl.message.VideoChatMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object VideoChatHolderSelector : ((VideoChatMessage) -> Class<out TypeBindingViewHolder<VideoChatMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: VideoChatMessage): Class<out TypeBindingViewHolder<VideoChatMessage, out ViewDataBinding>>? {
        // Only the direction flag is read, and both branches return a class, so null never comes
        // back.
        return if (p1.isReceivedMsg()) VideoChatReceiveHolder::class.java else VideoChatSendHolder::class.java
    }

}
