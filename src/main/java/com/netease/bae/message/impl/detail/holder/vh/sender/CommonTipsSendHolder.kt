/*
 * Shows a sent tips card with a colored rounded background, three animated icons and a
 * description, stretched across the row beside the sender's avatar. Init replaces the bubble's
 * layout params once. Each render repaints the card from the attachment, wires the click, and
 * flushes both the card binding and the outer avatar item binding.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.databinding.MsgDetailCommonTipsBinding
import com.netease.bae.message.impl.message.CommonTipsMessage
import com.netease.cloudmusic.utils.dp
import unnamed.ItemClickListener
import unnamed.ShapeDsl
import unnamed.ViewIds3
import unnamed.RtlUtils

/**
 * 通用tips
 * */
class CommonTipsSendHolder(binding: MessageAvatarItemBinding) : MsgDetailSendBaseHolder<CommonTipsMessage>(binding) {

    private val rootBinding: MsgDetailCommonTipsBinding = MsgDetailCommonTipsBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(rootBinding.root)
        // The bubble is full width with wrap-content height, but constrainedWidth keeps it inside
        // the space between the send status view and the avatar. It is inset 40dp at the start and
        // 12dp at the end, and the extra parent constraint depends on the layout direction.
        binding.bubble.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ViewIds3.msg_detail_end_avatar
            endToStart = ViewIds3.msg_detail_end_avatar
            startToEnd = ViewIds3.msg_detail_send_status_view
            setMarginEnd(12.dp())
            setMarginStart(40.dp())
            if (RtlUtils.isRtl()) {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            constrainedWidth = true
        }

    }

    override fun render(item: CommonTipsMessage, position: Int, clickListener: ItemClickListener<CommonTipsMessage>?) {
        super.render(item, position, clickListener)
        // With a null attachment this block is skipped, so the background, icons and text stay as
        // they were.
        item.attachment?.let {
            rootBinding.rootLayout.background = ShapeDsl.solidColor(it.getRealColor()).withCorner(ShapeDsl.cornerRadius(10f)).build()
            BindingAdapters.setAnimSrcWithSize(rootBinding.iconView3, it.iconUrl, 621, 510)
            BindingAdapters.setAnimSrc(rootBinding.iconView1, it.cornerIconBg)
            BindingAdapters.setAnimSrc(rootBinding.iconView2, it.cornerIcon)
            rootBinding.tipText.text = it.decsText
        }
        rootBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        rootBinding.executePendingBindings()
        binding.executePendingBindings()
    }
}
