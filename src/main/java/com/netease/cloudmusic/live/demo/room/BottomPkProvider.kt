/*
 * Supplies a BottomPkViewModel on each call, wiring the fragment to a PkEntranceHolder built over
 * the room's live container view.
 */
package com.netease.cloudmusic.live.demo.room

import com.netease.cloudmusic.live.demo.bottom.pk.BottomPkViewModel
import unnamed.PkEntranceHolder

class BottomPkProvider(
    private val fragment: PartyLiveFragment,
    private val roomHolder: RoomViewHolder,
) : () -> BottomPkViewModel {
    override fun invoke(): BottomPkViewModel {
        return BottomPkViewModel(fragment, PkEntranceHolder(roomHolder.binding.liveContainer))
    }
}
