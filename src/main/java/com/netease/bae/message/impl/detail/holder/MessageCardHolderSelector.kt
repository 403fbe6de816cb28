/*
 * Chooses the holder for a message card notice by its content rather than its direction.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.MaskMatchCardVH
import com.netease.bae.message.impl.detail.holder.vh.MessageCardVH
import com.netease.bae.message.impl.message.MessageCardNotice
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object MessageCardHolderSelector : ((MessageCardNotice) -> Class<out TypeBindingViewHolder<MessageCardNotice, out ViewDataBinding>>?) {

    override fun invoke(p1: MessageCardNotice): Class<out TypeBindingViewHolder<MessageCardNotice, out ViewDataBinding>>? {
        // A notice carrying maskQA data is drawn by MaskMatchCardVH, and any other notice,
        // including one with maskQA null, by MessageCardVH.
        return if (p1.maskQA != null) MaskMatchCardVH::class.java else MessageCardVH::class.java
    }

}
