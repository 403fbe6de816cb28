/*
 * Shows a received gift message beside the peer's avatar. The gift layout is added to the base
 * holder's rootLayout once, and each render sets the click route and binds the message to it.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.databinding.MsgDetailGiftReceiveItemBinding
import com.netease.bae.message.impl.message.GiftMessage
import unnamed.ItemClickListener

/**
 * 礼物 (received).
 */
class GiftReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<GiftMessage>(binding) {

    private val giftBinding: MsgDetailGiftReceiveItemBinding = MsgDetailGiftReceiveItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(giftBinding.root)
    }

    override fun render(item: GiftMessage, position: Int, clickListener: ItemClickListener<GiftMessage>?) {
        super.render(item, position, clickListener)
        giftBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        giftBinding.setGift(item)
        // Without this call the gift variable would only be applied on the next frame, after the
        // row is first drawn.
        giftBinding.executePendingBindings()
    }
}
