/*
 * Renders a secretary text message. After the base render, the item is bound and its templateSpan
 * is shown in firstText, with SafeLinkMovementMethod set so links inside the span respond to taps.
 */
package com.netease.bae.message.impl.detail.holder

import com.netease.bae.message.databinding.SingleMessageItemBinding
import com.netease.bae.message.impl.detail.holder.vh.MsgDetailBaseHolder
import com.netease.bae.message.impl.message.SecretaryTextMessage
import unnamed.ItemClickListener
import unnamed.SafeLinkMovementMethod

class SecretaryTextHolder(val binding: SingleMessageItemBinding) : MsgDetailBaseHolder<SecretaryTextMessage>(binding) {

    override fun render(item: SecretaryTextMessage, position: Int, listener: ItemClickListener<SecretaryTextMessage>?) {
        super.render(item, position, listener)

        binding.message = item
        binding.firstText.setText(item.templateSpan)
        binding.firstText.setMovementMethod(SafeLinkMovementMethod)
    }
}
