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
                    // The entry flag sets isActive only while invites are enabled. Otherwise
                    // isActive keeps its last value.
                    this@RewardSlotController.isActive = it.enter
                }
            }
            // Resetting each slot also removes its micEnabled observer.
            attach(onInvisible = { isActive = false; slots.forEach { it.reset() } })
        }
    }

    override fun toMeta(msg: AbsMessage): PackableEntry? {
        return if (msg is ObtainRewardSlotInfoMessage) RewardSlotItem(msg) else null
    }

    override fun insert(meta: PackableEntry) {
        // Runs before super.insert so running slots shorten or end against the new entry before it
        // is queued.
        slots.forEach {
            if (meta is RewardSlotItem) {
                (it as RewardSlotView).refreshDuration(meta)
            }
        }
        super.insert(meta)
    }

    override fun createSlot(): MetaQueue<PackableEntry> {
        val binding = PartyRewardSlotBinding.inflate(LayoutInflater.from(locator.parent.context), locator.parent, false)
        // Inflated unattached so the locator places the view.
        locator.attachView(binding.root)
        return RewardSlotView(binding).also {
            it.queue = this
            slots.add(it)
        }
    }

    override fun shouldShow(msg: AbsMessage): Boolean {
        // Null counts as disabled, and the message is not inspected.
        return gameMicManager.gameLobbyEnabled.value == true
    }

    override fun onActiveCountChanged(active: Boolean, size: Int) {

    }
}
