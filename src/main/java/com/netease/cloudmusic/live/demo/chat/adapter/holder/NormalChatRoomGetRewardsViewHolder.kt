/*
 * Binds reward messages to a ChatRoomRewardsItemBinding through a RewardMessageRenderer, outside
 * the user-info row used by the other holders. bindMessage passes only ChatGetRewardsMessage
 * instances to the renderer and flushes pending data bindings on every call.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.chat.adapter.RewardMessageRenderer
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.ChatRoomRewardsItemBinding
import com.netease.cloudmusic.live.demo.message.ChatGetRewardsMessage
import unnamed.ItemClickListener
import java.io.Serializable

class NormalChatRoomGetRewardsViewHolder(val binding: ChatRoomRewardsItemBinding) :
    ChatRoomBaseViewHolder(binding.root) {

    private val viewModelLazy = lazy {
        ChatViewModel.get(binding.root.context as FragmentActivity)
    }

    /**
     * The renderer is created on first access through chatAdapter and then reused for every later
     * bind of this holder.
     */
    private val adapterLazy = lazy {
        RewardMessageRenderer()
    }

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        (message as? ChatGetRewardsMessage)?.also {
            chatAdapter.bindView(itemView.context, it, binding)
        }
        // Applies the binding changes right away instead of at the next frame, and also runs when
        // the message is not a reward message.
        binding.executePendingBindings()
    }

    private val chatAdapter: RewardMessageRenderer by adapterLazy
}
