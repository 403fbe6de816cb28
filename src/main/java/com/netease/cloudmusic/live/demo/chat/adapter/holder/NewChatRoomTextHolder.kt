/*
 * Shows a plain text chat message whose linked parts can open a user detail dialog. bindContent
 * sets a link movement method and the normal text colour on chatText. It then binds the text built
 * by getShowingContent with a callback; when that callback receives an Attachment and the row sits
 * in a FragmentActivity, UserDetailDialog opens for the attachment's resourceId.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.attachment.Attachment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.databinding.ItemNewChatRoomTextBinding
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import unnamed.MessageCallback2
import unnamed.SafeLinkMovementMethod
import java.io.Serializable

class NewChatRoomTextHolder(binding: ChatRoomUserInfoItemBinding) :
    ChatRoomWithUserInfoViewHolder(binding) {

    override fun bindContent(binding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        (binding as? ItemNewChatRoomTextBinding)?.also { b ->
            b.chatText.movementMethod = SafeLinkMovementMethod
            b.chatText.setTextColor(message.normalTextColor())
            // The callback goes to content building with each bind, so it always refers to the
            // current message.
            b.text = message.getShowingContent(itemView.context, object : MessageCallback2 {
                override fun onMessage(msg: AbsMessage, data: Serializable?) {
                    // Payloads that are not an Attachment are ignored.
                    if (data is Attachment) {
                        // In any context that is not a FragmentActivity nothing happens, which
                        // keeps the cast below from failing.
                        itemView.context.takeIf { it is FragmentActivity }?.also {
                            UserDetailDialog.show(
                                it as FragmentActivity,
                                data.resourceId
                            )
                        }
                    }
                }

            })
        }
    }

    override fun createContentBinding(): ViewDataBinding {
        return ItemNewChatRoomTextBinding.inflate(LayoutInflater.from(itemView.context))
    }

}
