/*
 * Shows a sent point-transfer message, reusing the receive-side transfer layout inside the bubble.
 * Each render binds the base row, feeds the message and its attachment to the data-bound layout,
 * then picks whether the receive button and the status row are visible. The button is never
 * clickable here, whatever is shown.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.databinding.PointTransferReceiveBinding
import com.netease.bae.message.impl.message.PointTransferMessage
import unnamed.ItemClickListener

internal class PointTransferSendViewHolder(binding: MessageAvatarItemBinding) :
    MsgDetailSendBaseHolder<PointTransferMessage>(
        binding
    ) {
    private val pointTransferBinding =
        PointTransferReceiveBinding.inflate(LayoutInflater.from(binding.root.context)).apply {
            // The transfer layout is attached to the bubble while the property is initialised,
            // before any render.
            binding.bubble.addView(root)
        }

    override fun render(
        item: PointTransferMessage,
        position: Int,
        listener: ItemClickListener<PointTransferMessage>?
    ) {
        super.render(item, position, listener)
        pointTransferBinding.message = item
        pointTransferBinding.attachment = item.attachment
        val showStatus: Boolean
        // An "accept" transfer always shows the button and hides the status row; a null attachment
        // falls to the else branch.
        if (item.attachment?.transferType == "accept") {
            pointTransferBinding.btnReceivePoint.isVisible = true
            showStatus = false
        } else {
            // Otherwise the button shows only for status 1.
            pointTransferBinding.btnReceivePoint.isVisible = item.pointTransferStatus == 1
            // The status row is shown for status 2, or for status 0 on a message not received
            showStatus =
                (!item.isReceivedMsg && item.pointTransferStatus == 0) || item.pointTransferStatus == 2
        }
        // Both branches end here, so the button is display only and any earlier click handler is
        // cleared on recycled rows.
        pointTransferBinding.btnReceivePoint.isEnabled = false
        pointTransferBinding.btnReceivePoint.setOnClickListener(null)
        // The divider line and status text share one flag: status 0 on a received message hides
        // both.
        pointTransferBinding.line.isVisible = showStatus
        pointTransferBinding.tvStatus.isVisible = showStatus
    }
}
