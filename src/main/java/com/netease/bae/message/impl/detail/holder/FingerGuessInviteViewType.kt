/*
 * Maps every finger guess invite message to MessageInvitedTipVH, ignoring the message's contents
 * and direction, so sent and received invites share one holder class and one layout in the chat
 * list.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.MessageInvitedTipVH
import com.netease.bae.message.impl.message.FingerGuessInviteMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object FingerGuessInviteViewType :
    ((FingerGuessInviteMessage) -> Class<out TypeBindingViewHolder<FingerGuessInviteMessage, out ViewDataBinding>>) {
    override fun invoke(it: FingerGuessInviteMessage): Class<out TypeBindingViewHolder<FingerGuessInviteMessage, out ViewDataBinding>> {
        return MessageInvitedTipVH::class.java
    }

}
