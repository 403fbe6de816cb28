/*
 * Collects incoming gift chat messages in a delayed buffer that turns them into mergeable gift
 * items for the flusher. accept picks the messages and transform wraps a clone of each one. The
 * buffer is switched on or off by the room's entered state and switched off by the host's attach
 * callback.
 */
package com.netease.cloudmusic.live.demo.chat.buffer

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.buffer.DelayedMessageBuffer
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.attach
import unnamed.GiftMessageItem
import unnamed.MergeableEvent
import unnamed.MessageListener2

class ChatGiftBuffer(host: Fragment, flusher: MessageListener2) : DelayedMessageBuffer<AbsMessage, MergeableEvent>(flusher, 102) {

    private val context = host.requireContext()

    private val roomViewModel = RoomDetailViewModel.of(host)

    init {
        val viewLifecycleOwner = host.viewLifecycleOwner
        roomViewModel.roomInfoDisplayLive.observe(viewLifecycleOwner) {
            setActive(it.enter)
        }
        host.attach {
            setActive(false)
        }
    }

    override fun accept(msg: AbsMessage): Boolean {
        // Takes only gift messages whose preparedContent call returns false and that are not
        // generated.
        return msg is ChatGiftMessage && !msg.preparedContent(context) && !msg.generated
    }

    override fun transform(msg: AbsMessage): MergeableEvent? {
        return (msg as? ChatGiftMessage)?.let { GiftMessageItem(it.makeClone()) }
    }
}
