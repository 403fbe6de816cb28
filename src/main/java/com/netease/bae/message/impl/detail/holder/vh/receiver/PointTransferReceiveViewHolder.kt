/*
 * Shows a received point transfer card beside the peer's avatar; on each render,
 * pointTransferStatus decides whether the receive button or the status line is shown.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.databinding.PointTransferReceiveBinding
import com.netease.bae.message.impl.message.PointTransferMessage
import unnamed.ItemClickListener

/**
 * Point transfer card (received): the receive button is live while the transfer waits (status 1),
 * and a click on it goes to the screen's item listener.
 */
internal class PointTransferReceiveViewHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<PointTransferMessage>(binding) {

    /**
     * Inflated and added to rootLayout in the field initializer, which runs once when the holder
     * is built, after the base constructor.
     */
    private val pointTransferBinding =
        PointTransferReceiveBinding.inflate(LayoutInflater.from(binding.root.context)).apply {
            binding.rootLayout.addView(root)
        }

    override fun render(item: PointTransferMessage, position: Int, clickListener: ItemClickListener<PointTransferMessage>?) {
        super.render(item, position, clickListener)
        pointTransferBinding.message = item
        pointTransferBinding.attachment = item.attachment
        // Status 1 shows and enables the button, and status 2 shows the divider line and the
        // status text. Any other value, such as 0 or 3, hides all three.
        val waiting = item.pointTransferStatus == 1
        pointTransferBinding.btnReceivePoint.isVisible = waiting
        pointTransferBinding.btnReceivePoint.isEnabled = waiting
        pointTransferBinding.btnReceivePoint.setOnClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        val showStatus = item.pointTransferStatus == 2
        pointTransferBinding.line.isVisible = showStatus
        pointTransferBinding.tvStatus.isVisible = showStatus
    }
}
