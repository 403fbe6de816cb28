/*
 * Content for a user-info row that offers to send a gift. bindContent sets the message's display
 * text with spans and logs an impression. It also wires secondImage to log a click and open the
 * gift panel for the message's user. createContentBinding inflates the
 * ItemFriendOnMicSendGiftBinding that bindContent expects, and any other binding type is ignored.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.ItemFriendOnMicSendGiftBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import unnamed.ActionEvent
import unnamed.openGiftPanel
import unnamed.setTextWithSpans

class ChatRoomFriendOnMicSendGiftHolder(
    binding: ChatRoomUserInfoItemBinding
) : ChatRoomWithUserInfoViewHolder(binding) {

    /**
     * Extension property whose getter builds a new lambda on each read. The holder argument
     * supplies the context used to open the panel, and the clicked view is unused.
     */
    private val ChatRoomFriendOnMicSendGiftHolder.onSendGiftClick: (BaseChatMessage, ChatRoomFriendOnMicSendGiftHolder, View) -> Unit
        get() = { message, holder, _ ->
            ActionEvent.click().doLog {
                setMspm("26.P57.S000.M60.K492.23436")
            }
            message.user?.also {
                // Nothing opens when the message has no user.
                openGiftPanel(holder.context as FragmentActivity, it)
            }
        }

    override fun bindContent(contentBinding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        (contentBinding as? ItemFriendOnMicSendGiftBinding)?.also {
            // When getShowingContent returns null, the text view keeps whatever it showed before.
            message.getShowingContent(itemView.context)?.also { content ->
                it.text.setTextWithSpans(content)
            }
            // Logged on every bind, so rebinding the same row logs another impression.
            ActionEvent.impress().doLog {
                setMspm("26.P57.S000.M60.K491.23434")
            }
            // The listener is reassigned per bind, so a click always uses the message currently
            // bound to this row.
            it.secondImage.setOnClickListener { view ->
                onSendGiftClick(
                    message,
                    this@ChatRoomFriendOnMicSendGiftHolder,
                    view
                )
            }
        }
    }

    override fun createContentBinding(): ViewDataBinding {
        return ItemFriendOnMicSendGiftBinding.inflate(LayoutInflater.from(itemView.context))
    }
}
