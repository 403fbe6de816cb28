/*
 * Maps every finger guess questions message to MessageQuestionVH, without looking at the message's
 * contents or whether it was received, so both chat directions render through the same holder
 * class.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.MessageQuestionVH
import com.netease.bae.message.impl.message.FingerGuessQuestionsMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object FingerGuessQuestionsViewType :
    ((FingerGuessQuestionsMessage) -> Class<out TypeBindingViewHolder<FingerGuessQuestionsMessage, out ViewDataBinding>>) {
    override fun invoke(it: FingerGuessQuestionsMessage): Class<out TypeBindingViewHolder<FingerGuessQuestionsMessage, out ViewDataBinding>> {
        return MessageQuestionVH::class.java
    }

}
