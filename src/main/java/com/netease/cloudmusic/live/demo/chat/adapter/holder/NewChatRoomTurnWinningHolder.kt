/*
 * Shows a turn-winning message and opens its link when the row is tapped. bindMessage lets the
 * parent bind and then sets a click listener on the root view. bindContent fills the
 * TurnWinningBinding with the gift image URL, text colour and text, and openWinningLink routes the
 * message's linkUrl through KRouter.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.databinding.TurnWinningBinding
import com.netease.cloudmusic.live.demo.message.TurnWinningMessage
import unnamed.ItemClickListener
import java.io.Serializable

class NewChatRoomTurnWinningHolder(binding: ChatRoomUserInfoItemBinding) :
    ChatRoomWithUserInfoViewHolder(binding) {

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        super.bindMessage(position, message, itemClick)
        // Set after the parent has bound the row, and again on each bind, so the captured message
        // is always the current one.
        binding.root.setOnClickListener {
            openWinningLink(message)
        }
    }

    override fun bindContent(binding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        (binding as? TurnWinningBinding)?.also { b ->
            b.label = (message as? TurnWinningMessage)?.giftUrl
            // The label gets null when the message is not a TurnWinningMessage, while colour and
            // text are still set from the base message.
            b.message.setTextColor(message.normalTextColor())
            b.text = message.getShowingContent(itemView.context)
        }
    }

    override fun createContentBinding(): ViewDataBinding {
        return TurnWinningBinding.inflate(LayoutInflater.from(itemView.context))
    }

    /**
     * Does nothing when the message is another type or has no linkUrl.
     */
    private fun openWinningLink(baseMessage: BaseChatMessage) {
        (baseMessage as? TurnWinningMessage)?.also {
            it.linkUrl?.also { l ->
                KRouter.routeInternal(binding.root.context, l)
            }
        }
    }

}
