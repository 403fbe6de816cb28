/*
 * Chooses how a gift message is drawn: received gifts go to GiftReceiveHolder and every other gift
 * to GiftSendHolder.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.GiftReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.GiftSendHolder
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object GiftHolderSelector : ((GiftMessage) -> Class<out TypeBindingViewHolder<GiftMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: GiftMessage): Class<out TypeBindingViewHolder<GiftMessage, out ViewDataBinding>>? {
        // Only isReceivedMsg() is read, so the gift's own data never changes which holder class is
        // chosen.
        return if (p1.isReceivedMsg()) GiftReceiveHolder::class.java else GiftSendHolder::class.java
    }

}
