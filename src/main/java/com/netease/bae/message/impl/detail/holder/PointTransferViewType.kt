/*
 * Chooses the holder class for a point transfer message so that incoming and outgoing transfers
 * render with separate layouts in the chat.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.PointTransferReceiveViewHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.PointTransferSendViewHolder
import com.netease.bae.message.impl.message.PointTransferMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object PointTransferViewType :
    ((PointTransferMessage) -> Class<out TypeBindingViewHolder<PointTransferMessage, out ViewDataBinding>>) {
    override fun invoke(it: PointTransferMessage): Class<out TypeBindingViewHolder<PointTransferMessage, out ViewDataBinding>> {
        // A true isReceivedMsg selects the receive holder; any message with a false value selects
        // the send holder.
        return if (it.isReceivedMsg) PointTransferReceiveViewHolder::class.java else PointTransferSendViewHolder::class.java
    }
}
