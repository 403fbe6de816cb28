/*
 * Chooses among three holder classes for an invite call message, using its msgType string rather
 * than the message direction.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.InviteCallAllViewHolder
import com.netease.bae.message.impl.detail.holder.vh.InviteCallViewHolder
import com.netease.bae.message.impl.detail.holder.vh.MaleInviteViewHolder
import com.netease.bae.message.impl.message.InviteCallMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object InviteCallViewType :
    ((InviteCallMessage) -> Class<out TypeBindingViewHolder<InviteCallMessage, out ViewDataBinding>>) {
    override fun invoke(it: InviteCallMessage): Class<out TypeBindingViewHolder<InviteCallMessage, out ViewDataBinding>> {
        // Matching is exact and case-sensitive: "allInvite" and "maleGuide" each get their own
        // holder, and any other msgType value falls back to InviteCallViewHolder.
        return when (it.msgType) {
            "allInvite" -> InviteCallAllViewHolder::class.java
            "maleGuide" -> MaleInviteViewHolder::class.java
            else -> InviteCallViewHolder::class.java
        }
    }
}
