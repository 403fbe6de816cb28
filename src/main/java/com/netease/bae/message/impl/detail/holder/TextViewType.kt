/*
 * Chooses the holder class for a plain text message so that incoming and outgoing texts use
 * separate layouts in the chat list.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.TextReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.TextSendHolder
import com.netease.bae.message.impl.message.TextMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object TextViewType : ((TextMessage) -> Class<out TypeBindingViewHolder<TextMessage, out ViewDataBinding>>) {
    override fun invoke(it: TextMessage): Class<out TypeBindingViewHolder<TextMessage, out ViewDataBinding>> {
        // A true isReceivedMsg gives TextReceiveHolder; any message with a false value gets
        // TextSendHolder.
        return if (it.isReceivedMsg) TextReceiveHolder::class.java else TextSendHolder::class.java
    }
}
