/*
 * Renders a sent audio message whose bubble width follows its length. The attachment's duration is
 * converted to seconds, and that value both sizes the container and is bound for display. The item
 * itself is also bound so the layout can read it, and taps and long presses on the bubble are
 * routed separately.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.AudioSendItemBinding
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.impl.message.AudioMessage
import unnamed.ItemClickListener
import unnamed.ScreenWidthCalculator
import unnamed.durationToSeconds

/**
 * 语音
 * */
class AudioSendHolder(binding: MessageAvatarItemBinding) : MsgDetailSendBaseHolder<AudioMessage>(binding) {

    private val audioBinding: AudioSendItemBinding = AudioSendItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(audioBinding.root)
        configTextViewColor(audioBinding.durationText)
        configBackground(audioBinding.container)
    }


    override fun render(item: AudioMessage, position: Int, clickListener: ItemClickListener<AudioMessage>?) {
        super.render(item, position, clickListener)
        val attachment = item.attachment
        // A missing attachment or duration becomes 0L before conversion, so the width calculation
        // always receives a value.
        val duration = durationToSeconds(attachment?.duration ?: 0L)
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
