/*
 * Picks the holder class for a finger guess result message, so results can be laid out differently
 * depending on which side of the chat they belong to.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.MessageFingerGuessResultReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.MessageFingerGuessResultSenderHolder
import com.netease.bae.message.impl.message.FingerGuessResultMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object FingerGuessResultViewType :
    ((FingerGuessResultMessage) -> Class<out TypeBindingViewHolder<FingerGuessResultMessage, out ViewDataBinding>>) {
    override fun invoke(it: FingerGuessResultMessage): Class<out TypeBindingViewHolder<FingerGuessResultMessage, out ViewDataBinding>> {
        // A true isReceivedMsg gives the receive holder; any message with a false value gets the
        // sender holder.
        return if (it.isReceivedMsg) MessageFingerGuessResultReceiveHolder::class.java else MessageFingerGuessResultSenderHolder::class.java
    }
}
