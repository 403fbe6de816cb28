/*
 * Fills a single label with the text carried by a finger-guess text message.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.netease.bae.message.databinding.FingerGuessTextBinding
import com.netease.bae.message.impl.message.FingerGuessTextMessage
import unnamed.ItemClickListener

class MessageFingerGuessTextVH(val binding: FingerGuessTextBinding) : MsgDetailBaseHolder<FingerGuessTextMessage>(binding)  {

    override fun render(
        item: FingerGuessTextMessage,
        position: Int,
        listener: ItemClickListener<FingerGuessTextMessage>?
    ) {
        super.render(item, position, listener)
        item.attachment ?: return

        // toString turns a null text into the literal string "null" rather than leaving the label
        // blank.
        binding.label.text = item.attachment?.text.toString()
    }
}
