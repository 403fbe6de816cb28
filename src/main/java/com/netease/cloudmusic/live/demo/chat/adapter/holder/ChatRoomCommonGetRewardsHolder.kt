/*
 * Renders a rewards message into a PartyRewardItemBinding by passing it to a lazily created
 * CommonGetRewardsBinder. Messages of any other type leave the row as it was last bound.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.PartyRewardItemBinding
import com.netease.cloudmusic.live.demo.message.CommonGetRewardsMessage
import java.io.Serializable
import unnamed.CommonGetRewardsBinder
import unnamed.ItemClickListener

class ChatRoomCommonGetRewardsHolder(
    private val binding: PartyRewardItemBinding
) : ChatRoomBaseViewHolder(binding.root) {
    /**
     * Created on the first rewards bind and then reused for every later message this holder shows.
     */
    private val renderer by lazy {
        CommonGetRewardsBinder()
    }

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        (message as? CommonGetRewardsMessage)?.apply {
            renderer.bind(itemView.context, this, binding)
        }
        // Flushes pending data-binding changes at once so the row shows the new values before the
        // next frame.
        binding.executePendingBindings()
    }
}
