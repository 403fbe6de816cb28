/*
 * Maps every privacy room invite message to PrivacyRoomInviteHolder, regardless of its contents or
 * whether it was received, so both chat directions share one holder class and layout.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.PrivacyRoomInviteHolder
import com.netease.bae.message.impl.message.PrivacyRoomInviteMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object PrivacyRoomInviteViewType :
    ((PrivacyRoomInviteMessage) -> Class<out TypeBindingViewHolder<PrivacyRoomInviteMessage, out ViewDataBinding>>) {
    override fun invoke(it: PrivacyRoomInviteMessage): Class<out TypeBindingViewHolder<PrivacyRoomInviteMessage, out ViewDataBinding>> {
        return PrivacyRoomInviteHolder::class.java
    }

}
