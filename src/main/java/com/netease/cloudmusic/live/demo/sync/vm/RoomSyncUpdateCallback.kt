/*
 * Stores a loaded RoomSync and copies its top list into topListSnapshot before refreshOnlineCount
 * runs, so the top-list terms in that count cancel out. When circle is positive, it then schedules
 * the next room-sync load circle seconds later.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import com.netease.cloudmusic.live.demo.room.detail.RoomSync

internal class RoomSyncUpdateCallback(
    private val vm: SyncViewModel
) : (Long, RoomSync) -> Unit {
    override fun invoke(p1: Long, info: RoomSync) {
        vm.roomSync.value = info
        vm.topListSnapshot.clear()
        vm.topListSnapshot.addAll(info.topList)
        vm.refreshOnlineCount()
        info.circle.takeIf { it > 0 }?.let {
            vm.mainHandler.postDelayed(
                vm.coinRunnable, it * 1000L
            )
        }
    }
}
