/*
 * Shows a received voice message as a bubble whose width is worked out from its length, beside the
 * peer's avatar from the base holder. A tap goes to the screen's item listener and a long press to
 * the base holder's onLongClick.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.AudioMessageItemBinding
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.impl.message.AudioMessage
import unnamed.ItemClickListener
import unnamed.ScreenWidthCalculator
import unnamed.durationToSeconds

/**
 * 语音 (received): the bubble width follows the duration, as on the send side.
 */
class AudioReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<AudioMessage>(binding) {

    private val audioBinding: AudioMessageItemBinding = AudioMessageItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(audioBinding.root)
        configTextViewColor(audioBinding.durationText)
    }

    override fun render(item: AudioMessage, position: Int, clickListener: ItemClickListener<AudioMessage>?) {
        super.render(item, position, clickListener)
        // A missing attachment counts as 0L before durationToSeconds converts it; the same value
        // sets both the width and the shown duration.
        val duration = durationToSeconds(item.attachment?.duration ?: 0L)
        // The width is written into the container's existing layout params on every render, so a
        // recycled row takes the width of the message it now shows.
        audioBinding.container.layoutParams.width = ScreenWidthCalculator.calculateWidth(duration)
        audioBinding.duration = duration
        audioBinding.audioMessage = item
        audioBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        audioBinding.container.setOnLongClickListener {
            onLongClick(it, item)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        audioBinding.executePendingBindings()
    }
}
