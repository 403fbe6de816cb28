/*
 * Defines the contract for chat-room row holders: each subclass renders one BaseChatMessage into
 * its itemView when bindMessage is called.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.View
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import java.io.Serializable
import unnamed.ItemClickListener

abstract class ChatRoomBaseViewHolder(itemView: View) : NovaRecyclerView.NovaViewHolder(itemView) {

    abstract fun bindMessage(position: Int, message: BaseChatMessage, itemClick: ItemClickListener<Serializable>)
}
