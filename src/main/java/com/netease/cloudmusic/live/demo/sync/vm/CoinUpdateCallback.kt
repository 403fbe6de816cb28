/*
 * Publishes a loaded Coin and its show flag to the view model. It then replaces any queued
 * coin-detail load with one due 30 000 ms later, so detail keeps refreshing every 30 seconds while
 * loads succeed.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin

internal class CoinUpdateCallback(
    private val vm: SyncViewModel
) : (String, Coin) -> Unit {
    override fun invoke(p1: String, info: Coin) {
        vm.coin.value = info
        vm.showCoin.value = info.show
        vm.mainHandler.removeCallbacks(vm.coinDetailRunnable)
        vm.mainHandler.postDelayed(
            vm.coinDetailRunnable,
            1000 * 30
        )
    }
}
