/*
 * Maps a UGC activity share message to its card holder: received shares get
 * UgcActivityShareCardReceiveHolder, and all others get UgcActivityShareCardSendHolder.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.UgcActivityShareCardReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.UgcActivityShareCardSendHolder
import com.netease.bae.message.impl.message.UgcActivityShareMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object UgcActivityShareHolderSelector : ((UgcActivityShareMessage) -> Class<out TypeBindingViewHolder<UgcActivityShareMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: UgcActivityShareMessage): Class<out TypeBindingViewHolder<UgcActivityShareMessage, out ViewDataBinding>>? {
        // The choice rests on isReceivedMsg() alone and always yields a class, so the nullable
        // return type never produces null here.
        return if (p1.isReceivedMsg()) UgcActivityShareCardReceiveHolder::class.java else UgcActivityShareCardSendHolder::class.java
    }

}
