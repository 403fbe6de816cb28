/*
 * Shows a received plain text message in a data-bound text layout added to the avatar row. Each
 * render binds the message, a click handler and a long-press handler, then applies the binding at
 * once.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.databinding.TextMessageBinding2
import com.netease.bae.message.impl.message.TextMessage
import unnamed.ItemClickListener

class TextReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<TextMessage>(binding) {

    private val textBinding = TextMessageBinding2.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(textBinding.root)
        configTextView(textBinding.originText)
    }


    override fun render(item: TextMessage, position: Int, clickListener: ItemClickListener<TextMessage>?) {
        super.render(item, position, clickListener)

        textBinding.message = item
        // Each render replaces the previous click listener, so a recycled holder does not report
        // the old item.
        textBinding.setClickListener { view ->
            clickListener?.onItemClick(view, getAdapterPositionOr(position), item)
        }

        textBinding.originText.setOnLongClickListener {
            onLongClick(it, item)
            // Returning true marks the long press as handled, so no click follows it.
            return@setOnLongClickListener true
        }

        // Applies the new variables now instead of on the next frame, so the row has its final
        // content when it is measured.
        textBinding.executePendingBindings()
    }
}
