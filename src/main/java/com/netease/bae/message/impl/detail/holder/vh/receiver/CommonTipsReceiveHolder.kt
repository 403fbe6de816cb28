/*
 * Shows a received common tips card beside the peer's avatar, drawn from the message attachment: a
 * rounded background in the attachment's colour, three animated icons and a tip text. Clicks on
 * the card go to the screen's item listener.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.databinding.MsgDetailCommonTipsBinding
import com.netease.bae.message.impl.message.CommonTipsMessage
import unnamed.ItemClickListener
import unnamed.ShapeDsl

/**
 * Common tips card (received), filled from the attachment like the send side.
 */
class CommonTipsReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<CommonTipsMessage>(binding) {

    private val rootBinding: MsgDetailCommonTipsBinding = MsgDetailCommonTipsBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(rootBinding.root)
    }

    override fun render(item: CommonTipsMessage, position: Int, clickListener: ItemClickListener<CommonTipsMessage>?) {
        super.render(item, position, clickListener)
        // With no attachment the whole block is skipped, so the background, icons and text stay as
        // the recycled row last showed them.
        item.attachment?.let {
            // A new rounded background with corner radius 10f is built on every render from
            // getRealColor.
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
    }
}
