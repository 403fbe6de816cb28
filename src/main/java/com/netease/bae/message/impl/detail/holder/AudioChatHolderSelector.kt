/*
 * Maps an audio chat message to the view holder class that draws it: received messages get the
 * receive-side holder and every other message gets the send-side holder.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.AudioChatReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.AudioChatSendHolder
import com.netease.bae.message.impl.message.AudioChatMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object AudioChatHolderSelector : ((AudioChatMessage) -> Class<out TypeBindingViewHolder<AudioChatMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: AudioChatMessage): Class<out TypeBindingViewHolder<AudioChatMessage, out ViewDataBinding>>? {
        // The nullable return type is never used here, because both branches yield a class.
        return if (p1.isReceivedMsg()) AudioChatReceiveHolder::class.java else AudioChatSendHolder::class.java
    }

}
