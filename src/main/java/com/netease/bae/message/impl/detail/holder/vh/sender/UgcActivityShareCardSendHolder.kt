/*
 * Shows a sent activity-share card. At construction the card is added to the bubble and the bubble
 * gets new constraint layout params, with the parent edge anchor chosen by layout direction. Each
 * render binds the base row, fills the cover and texts from the attachment, sets a click handler
 * that logs and then notifies the listener, flushes both data bindings and sends a display log.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.databinding.UgcShareCardBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.UgcActivityShareLogger
import com.netease.bae.message.impl.message.UgcActivityShareMessage
import com.netease.cloudmusic.utils.dp
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.RtlUtils
import unnamed.ViewIds

internal class UgcActivityShareCardSendHolder(binding: MessageAvatarItemBinding) :
    MsgDetailSendBaseHolder<UgcActivityShareMessage>(
        binding
    ) {
    private var rootBinding = UgcShareCardBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(rootBinding.root)
        // These params replace the bubble's own: it spans from the send status view to the end
        // avatar, aligned to the avatar's top, with 12dp end and 40dp start margins.
        val linearParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        linearParams.endToStart = ViewIds.msg_detail_end_avatar
        linearParams.topToTop = ViewIds.msg_detail_end_avatar
        linearParams.startToEnd = ViewIds.msg_detail_send_status_view
        linearParams.marginEnd = dp(12)
        linearParams.marginStart = dp(40)
        // In right-to-left layouts the bubble is pinned to the parent's start, otherwise to its
        // end.
        if (RtlUtils.isRtl()) {
            linearParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            linearParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        linearParams.constrainedWidth = true
        binding.bubble.layoutParams = linearParams
    }

    override fun render(item: UgcActivityShareMessage, position: Int, listener: ItemClickListener<UgcActivityShareMessage>?) {
        super.render(item, position, listener)
        // Cover image and both texts are set only when an attachment exists.
        if (item.attachment != null) {
            ImageLoader.loadImage(rootBinding.cover, item.attachment.imgUrl)
            rootBinding.run {
                subtitleText.text = item.attachment.activityName
                titleText.text = item.attachment.activityText
            }
        }
        // The click share log is sent before the listener is told of the click.
        rootBinding.clickListener = View.OnClickListener {
            UgcActivityShareLogger.sendShareLogSecondary(item = item)
            listener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        // Flushing now applies the new click listener at once rather than on the next frame.
        rootBinding.executePendingBindings()
        binding.executePendingBindings()
        // Sent on every render call, so it fires each time this row is bound.
        UgcActivityShareLogger.sendShareLogPrimary(item = item)
    }
}
