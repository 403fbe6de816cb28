/*
 * Selects the holder class for a normal share message by direction: received shares go to
 * NormalShareReceiveHolder and all others to NormalShareSenderHolder.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.NormalShareReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.NormalShareSenderHolder
import com.netease.bae.message.impl.message.NormalShareMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object NormalShareHolderSelector : ((NormalShareMessage) -> Class<out TypeBindingViewHolder<NormalShareMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: NormalShareMessage): Class<out TypeBindingViewHolder<NormalShareMessage, out ViewDataBinding>>? {
        // Only the direction flag decides the class; the shared content is left for the chosen
        // holder to bind.
        return if (p1.isReceivedMsg()) NormalShareReceiveHolder::class.java else NormalShareSenderHolder::class.java
    }

}
