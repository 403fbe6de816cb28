/*
 * Maps every finger guess text message to MessageFingerGuessTextVH, regardless of its contents or
 * direction, so sent and received texts of this kind render through one holder class.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.MessageFingerGuessTextVH
import com.netease.bae.message.impl.message.FingerGuessTextMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object FingerGuessTextViewType : ((FingerGuessTextMessage) -> Class<out TypeBindingViewHolder<FingerGuessTextMessage, out ViewDataBinding>>) {
    override fun invoke(it: FingerGuessTextMessage): Class<out TypeBindingViewHolder<FingerGuessTextMessage, out ViewDataBinding>> {
        return MessageFingerGuessTextVH::class.java
    }
}
