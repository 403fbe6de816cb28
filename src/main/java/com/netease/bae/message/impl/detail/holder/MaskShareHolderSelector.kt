/*
 * Picks the holder class for a mask character share message: received shares use
 * MaskShareReceiveHolder and the rest use MaskShareSendHolder.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.MaskShareReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.MaskShareSendHolder
import com.netease.bae.message.impl.message.MaskCharacterShareMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object MaskShareHolderSelector :
    (MaskCharacterShareMessage) -> Class<out TypeBindingViewHolder<MaskCharacterShareMessage, out ViewDataBinding>>? {

    /**
     * The parameter is named bound rather than p1, but it is read only through isReceivedMsg();
     * both branches give a class, so null is never returned.
     */
    override fun invoke(bound: MaskCharacterShareMessage): Class<out TypeBindingViewHolder<MaskCharacterShareMessage, out ViewDataBinding>>? {
        return if (bound.isReceivedMsg()) MaskShareReceiveHolder::class.java else MaskShareSendHolder::class.java
    }
}
