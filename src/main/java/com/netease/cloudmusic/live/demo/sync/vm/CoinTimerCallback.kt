/*
 * Retries the coin-detail load after a failure in 60 000 ms. Removing any queued
 * coinDetailRunnable first leaves at most one copy of it pending.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin
import unnamed.Resource

internal class CoinTimerCallback(
    private val vm: SyncViewModel
) : (Resource<String, Coin>) -> Unit {
    override fun invoke(p1: Resource<String, Coin>) {
        vm.mainHandler.removeCallbacks(vm.coinDetailRunnable)
        vm.mainHandler.postDelayed(
            vm.coinDetailRunnable,
            1000 * 60
        )
    }
}
