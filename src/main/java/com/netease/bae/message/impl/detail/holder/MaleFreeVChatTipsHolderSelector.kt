/*
 * Maps every male free video chat tips message to MaleFreeVideoTipsViewHolder, with no check on
 * direction or content.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.MaleFreeVideoTipsViewHolder
import com.netease.bae.message.impl.message.MaleFreeVChatTipsMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object MaleFreeVChatTipsHolderSelector : ((MaleFreeVChatTipsMessage) -> Class<out TypeBindingViewHolder<MaleFreeVChatTipsMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: MaleFreeVChatTipsMessage): Class<out TypeBindingViewHolder<MaleFreeVChatTipsMessage, out ViewDataBinding>>? {
        // A single holder serves both sent and received tips, and the nullable result type is
        // never used.
        return MaleFreeVideoTipsViewHolder::class.java
    }

}
