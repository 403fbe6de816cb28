/*
 * Maps every family guide message to the single MessageFamilyCardVH holder, whatever the message's
 * direction or content, so sent and received guides are drawn alike.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.MessageFamilyCardVH
import com.netease.bae.message.impl.message.FamilyGuideMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object FamilyGuideHolderSelector : ((FamilyGuideMessage) -> Class<out TypeBindingViewHolder<FamilyGuideMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: FamilyGuideMessage): Class<out TypeBindingViewHolder<FamilyGuideMessage, out ViewDataBinding>>? {
        // Null is never returned here, even though the function type allows it.
        return MessageFamilyCardVH::class.java
    }

}
