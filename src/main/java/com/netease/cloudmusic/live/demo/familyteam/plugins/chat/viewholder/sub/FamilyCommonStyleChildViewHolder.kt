/*
 * Renders a common-style team chat bubble from the message's meta, which supplies the span text,
 * three icons and three jump targets. render first runs the base render, then fills the binding.
 * It installs the link movement method only when some word carries a url. Finally it sets one
 * click listener that routes by view id to the matching jump url. A click on the container also
 * logs an event for one business type.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub

import android.view.View
import com.netease.bae.message.impl.attachment.CommonStyleTeamMessage
import com.netease.cloudmusic.live.demo.databinding.ChatBubbleBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base.BaseFamilyTeamChatChildViewHolder
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.SafeLinkMovementMethod
import unnamed.ViewIds5
import unnamed.setTextWithSpans

class FamilyCommonStyleChildViewHolder(binding: ChatBubbleBinding) :
    BaseFamilyTeamChatChildViewHolder<CommonStyleTeamMessage, ChatBubbleBinding>(binding) {
    // Words of type 1 or 3 that carry a non-empty url make the text clickable
    private fun checkHasClickableSpan(message: CommonStyleTeamMessage): Boolean {
        message.meta?.words?.forEach {
            // && binds tighter than ||, so this reads as (type 1 with url) or (type 3 with url);
            // other word types never count.
            if (it.type == 1 && it.url.isNotEmpty() || it.type == 3 && it.url.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    override fun render(
        message: CommonStyleTeamMessage,
        position: Int,
        listener: ItemClickListener<CommonStyleTeamMessage>?,
    ) {
        super.render(message, position, listener)
        // With no meta the base render still runs, but no text, icons or listener are set for this
        // item.
        val meta = message.meta ?: return
        // A null callback is passed, and if no content comes back the text view is not updated.
        message.meta?.getShowingContent(context, null)?.let { binding.messageText.setTextWithSpans(it) }
        binding.subtitle = meta.icon
        binding.title = meta.arrowIcon
        binding.content = meta.leadingIcon
        if (checkHasClickableSpan(message)) {
            binding.messageText.movementMethod = SafeLinkMovementMethod
        }
        // One listener serves all three clickable views; a click on any other id does nothing.
        binding.clickListener =
            View.OnClickListener { v: View ->
                when {
                    v.id == ViewIds5.container -> {
                        // A missing jump is passed to openWebUrl as an empty string rather than
                        // skipped.
                        v.context.openWebUrl(meta.containerJump.orEmpty())
                        // Only container clicks on business type 115021 are logged, through
                        // ClickLogAction.
                        if (message.businessType == 115021) {
                            ActionEvent.instance.doLog(dd = ClickLogAction)
                        }
                    }
                    v.id == ViewIds5.leadingView -> v.context.openWebUrl(meta.leadingIconJump.orEmpty())
                    v.id == ViewIds5.endIconContainer -> v.context.openWebUrl(meta.iconJump.orEmpty())
                }
            }
    }
}
