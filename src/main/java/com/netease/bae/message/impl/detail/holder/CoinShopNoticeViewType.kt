/*
 * Chooses the view holder class that renders a coin shop notice message, so that incoming and
 * outgoing notices get different layouts.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.CoinShopNoticeReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.CoinShopNoticeSendViewHolder
import com.netease.bae.message.impl.message.CoinShopNoticeMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object CoinShopNoticeViewType :
    ((CoinShopNoticeMessage) -> Class<out TypeBindingViewHolder<CoinShopNoticeMessage, out ViewDataBinding>>) {
    override fun invoke(it: CoinShopNoticeMessage): Class<out TypeBindingViewHolder<CoinShopNoticeMessage, out ViewDataBinding>> {
        // Only isReceivedMsg decides the holder: a true value gives the receive holder, and every
        // message with a false value gets the send holder.
        return if (it.isReceivedMsg) {
            CoinShopNoticeReceiveHolder::class.java
        } else {
            CoinShopNoticeSendViewHolder::class.java
        }
    }
}
