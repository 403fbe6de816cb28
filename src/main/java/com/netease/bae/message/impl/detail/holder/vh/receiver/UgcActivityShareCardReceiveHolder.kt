/*
 * Shows a received activity-share card next to the start avatar. The constructor adds the card
 * layout and replaces the row's layout params. Each render does four things: it fills the cover,
 * subtitle and title from the attachment, sets a click handler that logs through
 * UgcActivityShareLogger before notifying the listener, applies both bindings, and logs an
 * impression.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.databinding.UgcShareCardBinding
import com.netease.bae.message.impl.message.UgcActivityShareMessage
import com.netease.cloudmusic.utils.dp
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.RtlUtils
import unnamed.ViewIds3

class UgcActivityShareCardReceiveHolder(
    binding: MessageAvatarBinding
) : MsgDetailReceiveBaseHolder<UgcActivityShareMessage>(binding) {

    private val rootBinding = UgcShareCardBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(rootBinding.root)

        // The new params place the card after the avatar, aligned to its top, with a 12dp gap and
        // a 40dp end margin; constrainedWidth keeps the width inside these constraints.
        binding.rootLayout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.startToEnd = ViewIds3.msg_detail_start_avatar
            it.topToTop = ViewIds3.msg_detail_start_avatar
            it.marginStart = 12.dp()
            it.marginEnd = 40.dp()
            // Only one of the two parent constraints is set, and layout direction decides which
            // one.
            if (RtlUtils.isRtl()) {
                it.startToStart = ConstraintSet.PARENT_ID
            } else {
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            it.constrainedWidth = true
        }
    }

    override fun render(
        item: UgcActivityShareMessage,
        position: Int,
        clickListener: ItemClickListener<UgcActivityShareMessage>?
    ) {
        super.render(item, position, clickListener)
        // When the attachment is null, the cover and both texts are not touched.
        item.attachment?.let {
            ImageLoader.loadImage(rootBinding.cover, it.imgUrl)
            rootBinding.subtitleText.text = it.activityName
            rootBinding.titleText.text = it.activityText
        }

        // The click event is logged before the listener is called.
        rootBinding.setClickListener {
            UgcActivityShareLogger.sendShareLogSecondary(item)
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }

        rootBinding.executePendingBindings()
        binding.executePendingBindings()

        // Sent on every render, so rebinding the same row logs another impression.
        UgcActivityShareLogger.sendShareLogPrimary(item)
    }

}
