/*
 * Picks the holder class for an audio message by its direction, so incoming and outgoing bubbles
 * are bound by separate holders.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.AudioReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.AudioSendHolder
import com.netease.bae.message.impl.message.AudioMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object AudioMessageHolderSelector : ((AudioMessage) -> Class<out TypeBindingViewHolder<AudioMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: AudioMessage): Class<out TypeBindingViewHolder<AudioMessage, out ViewDataBinding>>? {
        // Any message for which isReceivedMsg() is false, including one of unclear origin, falls
        // to AudioSendHolder; null is never returned.
        return if (p1.isReceivedMsg()) AudioReceiveHolder::class.java else AudioSendHolder::class.java
    }

}
