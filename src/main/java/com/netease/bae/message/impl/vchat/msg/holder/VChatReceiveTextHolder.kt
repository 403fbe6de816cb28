/*
 * Renders a received text message row and its translation status. render binds the avatar URL, the
 * message and a click listener that forwards view, position and message to the item listener. Then
 * renderTranslate sets the visibility and text of the status views from the message's
 * translateState.
 */
package com.netease.bae.message.impl.vchat.msg.holder

import android.view.View
import androidx.core.view.isVisible
import com.netease.bae.message.databinding.TextMessageBinding
import com.netease.bae.message.impl.message.TextMessage
import unnamed.ColorRes2
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.StringResources3

class VChatReceiveTextHolder(private val binding: TextMessageBinding) :
    VChatMsgHolder<TextMessage>(binding) {

    // translate state: 1 translating, 2 translated, 3 failed
    private fun renderTranslate(message: TextMessage) {
        val isTranslated = 2 == message.translateState
        // Both in-progress (1) and failed (3) count here, so the action row and actionText show
        // for either. State 2 shows only timeView, and any other value hides all four views.
        val isTranslating =
            1 == message.translateState || 3 == message.translateState
        val isTranslateFailed = 3 == message.translateState
        val isShowAction = isTranslateFailed || isTranslating
        binding.timeView.isVisible = isTranslated
        binding.actionText.isVisible = isTranslating
        binding.contentView.isVisible = isTranslateFailed
        binding.actionRow.isVisible = isShowAction
        // The retry text is written every time, but contentView is visible only in state 3.
        binding.contentView.text = context.getString(StringResources3.message_translateTryAgain)
        if (isTranslating) {
            if (1 == message.translateState) {
                binding.actionText.setTextColor(context.resources.getColor(ColorRes2.white_40))
                binding.actionText.text = context.getString(StringResources3.message_translating)
                binding.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else if (3 == message.translateState) {
                binding.actionText.setTextColor(context.resources.getColor(ColorRes2.white_40))
                binding.actionText.text = context.getString(StringResources3.message_translateFailed)
                binding.actionText.setTextColor(context.resources.getColor(ColorRes2.a1))
                binding.actionText.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds2.ic_translate_warning,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun render(
        item: TextMessage,
        url: String,
        position: Int,
        clickListener: ItemClickListener<TextMessage>?
    ) {
        binding.setTitle(url)
        binding.setTextMessage(item)
        binding.setClickListener(View.OnClickListener { view ->
            clickListener?.onItemClick(view, position, item)
        })
        renderTranslate(item)
    }
}
