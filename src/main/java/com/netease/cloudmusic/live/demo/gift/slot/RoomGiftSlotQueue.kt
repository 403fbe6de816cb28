/*
 * Feeds gift messages into RoomGiftSlot banners. Messages reach handle from the gift service's
 * inRow stream, where a send to several receivers is split first. accept filters them, and
 * transform wraps each one as a GiftMessageItem2. emit lets every slot adjust its show duration
 * before the superclass dispatches the entry. The room entry state switches the queue on and off,
 * and switching off resets all slots.
 */
package com.netease.cloudmusic.live.demo.gift.slot

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.PartySlotBinding
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.attach
import com.netease.play.gift.IGiftService
import com.netease.play.gift.queue.slot.GiftSlotQueue
import unnamed.GiftMessageItem2
import unnamed.GiftSendInfo
import unnamed.MetaQueue
import unnamed.PackableEntry
import unnamed.RoomEntryState
import unnamed.ServiceLocator
import unnamed.ViewGroupHolder
import unnamed.toChatGiftMessage

class RoomGiftSlotQueue(host: Fragment, private val locator: ViewGroupHolder<*>) :
    GiftSlotQueue(102, false, 1) {

    private val roomDetail = RoomDetailViewModel.instance()
    private val chatViewModel = ChatViewModel.get(host.requireActivity())

    init {
        val owner = host.viewLifecycleOwner
        // Entering the room activates the queue; leaving deactivates it, which resets every slot
        // through setActive.
        roomDetail.roomInfoDisplayLive.observe(owner, ::onRoomStateChanged)
        owner.attach {
            setActive(false)
            slots.forEach {
                it.reset()
            }
        }

        ServiceLocator.instance.getService(IGiftService::class.java).inRow
            .observeWithNoStick(owner) {
                onInRowChanged(it)
            }

        host.attach {
            slots.forEach {
                it.reset()
            }
        }
    }

    override fun emit(meta: PackableEntry) {
        slots.forEach {
            if (meta is GiftMessageItem2) {
                (it as RoomGiftSlot).refreshDuration(meta)
            }
        }
        super.emit(meta)
    }

    override fun transform(msg: AbsMessage): PackableEntry? {
        if (msg is ChatGiftMessage) {
            return GiftMessageItem2(msg)
        }
        return null
    }

    override fun onActiveCountChanged(active: Boolean, count: Int) {
        // Forwards the slot count reported by the superclass to the chat view model.
        chatViewModel.updateGiftSlotCount(count)
    }

    private fun onRoomStateChanged(entryState: RoomEntryState) {
        setActive(entryState.enter)
    }

    override fun setActive(active: Boolean) {
        super.setActive(active)
        if (!active) {
            resetSlots()
        }
    }

    override fun accept(msg: AbsMessage): Boolean {
        return when {
            // Rejects anything that isn't a ChatGiftMessage, has no user, or reports needShow as
            // false.
            msg !is ChatGiftMessage -> false
            msg.user == null -> false
            !msg.needShow() -> false
            else -> true
        }
    }

    // Splits a gift sent to several receivers into one message per receiver
    private fun onInRowChanged(info: GiftSendInfo?) {
        info ?: return
        // Example: one gift to three receivers becomes three messages, each naming a single
        // receiver; one or zero receivers pass through unchanged.
        if (info.receivers.size > 1) {
            info.receivers.forEach {
                handle(GiftSendInfo(info.gift, listOf(it), info.sender).toChatGiftMessage())
            }
        } else {
            handle(info.toChatGiftMessage())
        }
    }

    override fun createSlot(): MetaQueue<PackableEntry> {
        val container = locator.getParent()
        // Inflated without attaching, then handed to the locator, which places it in its parent.
        val binding = PartySlotBinding.inflate(LayoutInflater.from(container.context), container, false)
        locator.attachView(binding.root)
        val slot = RoomGiftSlot(binding)
        // The queue reference lets the slot read the pending count when it chooses its hold time.
        slot.setQueue(this)
        // Registering in slots lets emit, setActive and the lifecycle callbacks reach this slot.
        slots.add(slot)
        return slot
    }
}
