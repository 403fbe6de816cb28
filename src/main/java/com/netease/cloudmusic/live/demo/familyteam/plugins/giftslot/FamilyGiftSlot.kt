/*
 * Queues family gift messages into on-screen gift slots. accept admits only a FamilyGiftMessage
 * that has a presentUser, and transform wraps it in a GiftMessageItem2. emit refreshes each slot's
 * duration before handing the entry to the base queue. createSlot inflates slots on demand and
 * attaches them through the locator. Whether the queue is active follows the room's enter flag,
 * and the offset from active-slot changes goes to the chat view model.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.PartySlotBinding
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel
import com.netease.cloudmusic.live.demo.gift.slot.RoomGiftSlot
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.attach
import com.netease.play.gift.queue.slot.GiftSlotQueue
import unnamed.GiftMessageItem2
import unnamed.MetaQueue
import unnamed.PackableEntry
import unnamed.ViewGroupHolder

class FamilyGiftSlot(host: Fragment, private val locator: ViewGroupHolder<*>) : GiftSlotQueue(2102, false, 1) {

    private val roomDetail: RoomDetailViewModel = RoomDetailViewModel.instance()
    private val familyTeamVm: FamilyTeamDetailViewModel = FamilyTeamDetailViewModel.obtain()
    private val chatVm: ChatViewModel = ChatViewModel.get(host.requireActivity())

    init {
        // Follows the room display state for the view's lifetime. A false enter value also clears
        // the slots through the overridden setActive.
        roomDetail.roomInfoDisplayLive.observe(host.viewLifecycleOwner){
            this.setActive(it.enter)
        }
        // The block deactivates the queue and resets every slot collected in slots.
        host.attach {
            setActive(false)
            slots.forEach { it.reset() }
        }
    }

    override fun transform(msg: AbsMessage): PackableEntry? {
        return if(msg is FamilyGiftMessage){
            GiftMessageItem2(msg)
        } else {
            null
        }
    }

    override fun setActive(active: Boolean) {
        super.setActive(active)

        // Going inactive also calls resetSlots().
        if (active.not()) {
            resetSlots()
        }
    }

    override fun accept(msg: AbsMessage): Boolean {
        return msg is FamilyGiftMessage && msg.presentUser != null
    }

    override fun emit(msg: PackableEntry) {
        slots.forEach {
            // Only GiftMessageItem2 entries refresh durations. The cast holds because every slot
            // added in createSlot is a RoomGiftSlot.
            if (msg is GiftMessageItem2) {
                (it as RoomGiftSlot).refreshDuration(msg)
            }
        }
        super.emit(msg)
    }

    override fun createSlot(): MetaQueue<PackableEntry> {
        val layout = locator.getParent()
        // Inflated without attaching to the parent, because locator.attachView adds the root
        // itself with its own layout params.
        val slot = PartySlotBinding.inflate(LayoutInflater.from(layout.context),layout,false)
        locator.attachView(slot.root)
        val roomGiftSlot = RoomGiftSlot(slot)
        // Links the slot back to this queue before it is recorded in slots and returned.
        roomGiftSlot.setQueue(this)
        slots.add(roomGiftSlot)
        return roomGiftSlot
    }

    override fun onActiveCountChanged(shown: Boolean, offset: Int) {
        chatVm.updateSlotOffset(offset)
    }

}
