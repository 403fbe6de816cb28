package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.bae.message.databinding.CoinShopNoticeBinding
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.impl.message.CoinShopNoticeMessage
import unnamed.ItemClickListener

/**
 * 发言私聊频次提醒item
 * */
class CoinShopNoticeSendViewHolder(binding: MessageAvatarItemBinding) : MsgDetailSendBaseHolder<CoinShopNoticeMessage>(binding) {

    private val coinShopNoticeBinding: CoinShopNoticeBinding = CoinShopNoticeBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(coinShopNoticeBinding.root)
    }

    override fun render(item: CoinShopNoticeMessage, position: Int, clickListener: ItemClickListener<CoinShopNoticeMessage>?) {
        super.render(item, position, clickListener)
        coinShopNoticeBinding.setMessage(item)
        // The attachment comes from the inherited msg property rather than from item.
        coinShopNoticeBinding.setAttachment(msg?.attachment)
        coinShopNoticeBinding.setClickListener {
            // This reads adapterPosition at click time and falls back to the bound position. RecyclerView reports
            // NO_POSITION (-1) while the item is unbound or a layout is pending.
            val pos = adapterPosition.takeIf { p -> p >= 0 } ?: position
            clickListener?.onItemClick(it, pos, item)
        }
    }
}
