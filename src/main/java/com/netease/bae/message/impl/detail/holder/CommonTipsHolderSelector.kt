/*
 * Selects the holder class for a common tips message by direction: received tips use
 * CommonTipsReceiveHolder and all others use CommonTipsSendHolder.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.CommonTipsReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.CommonTipsSendHolder
import com.netease.bae.message.impl.message.CommonTipsMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object CommonTipsHolderSelector : ((CommonTipsMessage) -> Class<out TypeBindingViewHolder<CommonTipsMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: CommonTipsMessage): Class<out TypeBindingViewHolder<CommonTipsMessage, out ViewDataBinding>>? {
        // The result depends on isReceivedMsg() alone, so two tips with different content but the
        // same direction share one holder type.
        return if (p1.isReceivedMsg()) CommonTipsReceiveHolder::class.java else CommonTipsSendHolder::class.java
    }

}
