/*
 * Applies a loaded PartyRoomSync to the view model: fire power, rank list, background URL and the
 * stored party sync. When circle is positive, it schedules the next party-sync load that many
 * seconds later, for example 15 gives 15 000 ms.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync

internal class SyncInfoCallback(
    private val vm: SyncViewModel
) : (Long, PartyRoomSync) -> Unit {
    override fun invoke(p1: Long, info: PartyRoomSync) {
        vm.firePower.value = info.firePowerValue
        vm.rankList.value = info.topRankInfo
        vm.setRoomBgUrl(info.bgCoverUrl)
        vm.setPartyRoomSync(info)
        info.circle.takeIf { it > 0 }?.let {
            vm.mainHandler.postDelayed(
                vm.partySyncRunnable,
                it * 1000L
            )
        }
        // gameLobby is written only when the flag differs from its current value.
        if (vm.gameLobby.value != info.gameLobby) {
            vm.gameLobby.value = info.gameLobby
        }
    }
}
