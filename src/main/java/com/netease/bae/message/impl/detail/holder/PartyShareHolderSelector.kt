/*
 * Maps a party share message to the holder class that draws it, with PartyShareReceiveHolder for
 * received messages and PartyShareSendHolder otherwise.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.PartyShareReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.PartyShareSendHolder
import com.netease.bae.message.impl.message.PartyShareMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object PartyShareHolderSelector : ((PartyShareMessage) -> Class<out TypeBindingViewHolder<PartyShareMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: PartyShareMessage): Class<out TypeBindingViewHolder<PartyShareMessage, out ViewDataBinding>>? {
        // Both branches return a concrete class, so a caller never gets null from this selector.
        return if (p1.isReceivedMsg()) PartyShareReceiveHolder::class.java else PartyShareSendHolder::class.java
    }

}
