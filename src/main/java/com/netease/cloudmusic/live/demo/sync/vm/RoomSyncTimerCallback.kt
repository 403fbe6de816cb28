/*
 * Posts coinRunnable after a failed room-sync load, so room sync is loaded again after one minute.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import com.netease.cloudmusic.live.demo.room.detail.RoomSync
import unnamed.Resource

internal class RoomSyncTimerCallback(
    private val vm: SyncViewModel
) : (Resource<Long, RoomSync>) -> Unit {
    override fun invoke(p1: Resource<Long, RoomSync>) {
        vm.mainHandler.postDelayed(vm.coinRunnable, 1000 * 60)
    }
}
