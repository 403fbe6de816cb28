/*
 * Wires the pets pendant into a room fragment. Room entry changes from the room detail view model
 * trigger a reload in the pendant view model, and that view model's effects flow drives the
 * pendant entry and the bubble above the live container. Both views are built lazily, on the first
 * effect that needs them.
 */
package com.netease.cloudmusic.live.demo.room.pets

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import kotlinx.coroutines.launch

class PetsPendentHolder(host: Fragment, binding: LiveInfoLayoutBinding) {

    internal val pendentViewModel by lazy {
        PetsPendentViewModel.getInstance()
    }

    internal val pendentView by lazy {
        PetsPendentEntry(host, PetsContainerAttacher(binding.liveInfoPanel.pets))
    }

    internal val detailViewModel by lazy {
        RoomDetailViewModel.instance()
    }

    internal val liveContainerView by lazy {
        PetsEntryBubble(host, LiveContainerAttacher(binding, binding.liveContainer))
    }

    init {
        // Observing with the fragment as owner and collecting in its lifecycleScope ties both
        // subscriptions to the fragment's lifecycle.
        detailViewModel.roomInfoDisplayLive.observe(host, PetsStatusObserver(host,this))
        host.lifecycleScope.launch {
            pendentViewModel.effects.collect(StatusEventCollector(this@PetsPendentHolder))
        }
    }
}
