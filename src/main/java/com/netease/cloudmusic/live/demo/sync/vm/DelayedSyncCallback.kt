/*
 * Posts partySyncRunnable on the main handler after a failed party-sync load, so the load is
 * retried after 60 000 ms.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync
import unnamed.Resource

internal class DelayedSyncCallback(
    private val vm: SyncViewModel
) : (Resource<Long, PartyRoomSync>) -> Unit {
    override fun invoke(p1: Resource<Long, PartyRoomSync>) {
        vm.mainHandler.postDelayed(
            vm.partySyncRunnable, 1000 * 60
        )
    }
}
