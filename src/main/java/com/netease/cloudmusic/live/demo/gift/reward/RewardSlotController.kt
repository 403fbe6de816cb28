/*
 * Feeds reward-slot messages into a gift slot queue and drives the on-screen slots built for it.
 * Messages are accepted only while the game lobby flag is true, and each
 * ObtainRewardSlotInfoMessage becomes a RewardSlotItem. Before an entry is queued, every existing
 * slot refreshes its display time against it. Slots are inflated on demand into the locator's
 * parent, and the queue's active state follows the room's entry flag until the host view stops.
 */
package com.netease.cloudmusic.live.demo.gift.reward

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.databinding.PartyRewardSlotBinding
import com.netease.cloudmusic.live.demo.message.ObtainRewardSlotInfoMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.utils.attach
import com.netease.play.gift.queue.slot.GiftSlotQueue
import unnamed.MetaQueue
import unnamed.PackableEntry
import unnamed.RewardSlotItem
import unnamed.ViewGroupHolder
import unnamed.isInviteDisabled

class RewardSlotController(host: Fragment, private val locator: ViewGroupHolder<*>) :
    GiftSlotQueue(26669, true, 1) {

    private val roomDetailManager = RoomDetailViewModel.instance()
    private val gameMicManager = RoomGameMicViewModel.obtain()

    init {
        host.viewLifecycleOwner.run {
            roomDetailManager.roomInfoDisplayLive.observe(this) {
                if (!isInviteDisabled()) {
                    // The entry flag sets the active state only while invites are enabled.
                    // Otherwise it keeps its last value.
                    this@RewardSlotController.setActive(it.enter)
                }
            }
            // Resetting each slot also removes the observer that the slot registered with
            // observeForever.
            attach(onStop = { setActive(false); slots.forEach { it.reset() } })
        }
    }

    override fun transform(msg: AbsMessage): PackableEntry? {
        return if (msg is ObtainRewardSlotInfoMessage) RewardSlotItem(msg) else null
    }

    override fun emit(meta: PackableEntry) {
        // Runs before super.emit so running slots shorten or end against the new entry before it
        // is queued.
        slots.forEach {
            // The cast relies on createSlot putting RewardSlotView instances into slots.
            if (meta is RewardSlotItem) {
                (it as RewardSlotView).refreshDuration(meta)
            }
        }
        super.emit(meta)
    }

    override fun createSlot(): MetaQueue<PackableEntry> {
        // Inflated without attaching, because locator.attachView adds the root itself.
        val binding = PartyRewardSlotBinding.inflate(LayoutInflater.from(locator.getParent().context), locator.getParent(), false)
        locator.attachView(binding.root)
        return RewardSlotView(binding).also {
            // The slot reads this queue's pending count when its show animation starts.
            it.setQueue(this)
            slots.add(it)
        }
    }

    override fun accept(msg: AbsMessage): Boolean {
        // The message itself is not inspected; a null flag value rejects it like false.
        return gameMicManager.gameLobbyEnabled.value == true
    }

    override fun onActiveCountChanged(active: Boolean, size: Int) {

    }
}
