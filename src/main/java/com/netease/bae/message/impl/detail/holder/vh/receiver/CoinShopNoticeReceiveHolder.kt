/*
 * Shows a received coin shop notice card beside the peer's avatar. The card layout is added to the
 * base holder's rootLayout once, and each render binds the message and its attachment and routes
 * card clicks to the screen's item listener.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.CoinShopNoticeBinding
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.impl.message.CoinShopNoticeMessage
import unnamed.ItemClickListener

/**
 * Coin shop notice (received).
 */
class CoinShopNoticeReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<CoinShopNoticeMessage>(binding) {

    private val coinShopNoticeBinding: CoinShopNoticeBinding = CoinShopNoticeBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(coinShopNoticeBinding.root)
    }

    override fun render(item: CoinShopNoticeMessage, position: Int, clickListener: ItemClickListener<CoinShopNoticeMessage>?) {
        super.render(item, position, clickListener)
        coinShopNoticeBinding.setMessage(item)
        // The attachment is passed as it is, so the layout's bindings get null when the message
        // has none.
        coinShopNoticeBinding.setAttachment(item.attachment)
        coinShopNoticeBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        // executePendingBindings applies the new variables now, before the row is drawn, instead
        // of on the next frame.
        coinShopNoticeBinding.executePendingBindings()
    }
}
