/*
 * Row holder for feature announcements. It binds the sender's profile and the message's display
 * text into FeatureAnnounceBinding, and makes the avatar open the sender's detail dialog.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.FeatureAnnounceBinding
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import java.io.Serializable
import unnamed.ItemClickListener

class ChatRoomFeatureAnnounceHolder(private val binding: FeatureAnnounceBinding) : ChatRoomBaseViewHolder(binding.root) {
    /**
     * Opens the dialog only when the view's context is a FragmentActivity. A missing user or id is
     * passed on as an empty string.
     */
    private fun onUserClick(message: BaseChatMessage, v: View) {
        (v.context as? FragmentActivity)?.let {
            UserDetailDialog.show(it, message.user?.userId.orEmpty())
        }
    }

    override fun bindMessage(position: Int, message: BaseChatMessage, itemClick: ItemClickListener<Serializable>) {
        binding.profile = message.user
        binding.text = message.getShowingContent(itemView.context)
        // The listener is replaced on every bind, so a recycled row opens the user of the message
        // it currently shows.
        binding.avatar.setOnClickListener { onUserClick(message, it) }
        binding.executePendingBindings()
    }
}
