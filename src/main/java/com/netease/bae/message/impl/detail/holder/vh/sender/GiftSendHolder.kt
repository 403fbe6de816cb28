/*
 * Renders a sent gift as a wide card beside the sender's avatar. Init swaps the bubble's layout
 * params for a full-width, width-constrained set tied to the avatar and the send status view, and
 * adds bottom padding under the time text. Each render binds the gift message and routes taps on
 * the card to the list listener.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.databinding.MsgDetailGiftSendItemBinding
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.cloudmusic.utils.dp
import unnamed.ItemClickListener
import unnamed.ViewIds3
import unnamed.RtlUtils

/**
 * 礼物
 * */
class GiftSendHolder(binding: MessageAvatarItemBinding) : MsgDetailSendBaseHolder<GiftMessage>(binding) {

    private val giftBinding: MsgDetailGiftSendItemBinding = MsgDetailGiftSendItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(giftBinding.root)
        binding.bubble.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ViewIds3.msg_detail_end_avatar
            endToStart = ViewIds3.msg_detail_end_avatar
            startToEnd = ViewIds3.msg_detail_send_status_view
            setMarginEnd(12.dp())
            setMarginStart(40.dp())
            if (RtlUtils.isRtl()) {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                // In left-to-right layouts the bubble is also pinned to the parent's end; in
                // right-to-left layouts it is pinned to the parent's start.
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            constrainedWidth = true
        }

        // Only the bottom padding changes, to 30dp; the other three sides keep their current
        // values.
        binding.timeText.setPadding(binding.timeText.paddingStart, binding.timeText.paddingTop, binding.timeText.paddingEnd, 30.dp())
    }

    override fun render(item: GiftMessage, position: Int, clickListener: ItemClickListener<GiftMessage>?) {
        super.render(item, position, clickListener)
        giftBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        giftBinding.gift = item
        giftBinding.executePendingBindings()
    }

}
