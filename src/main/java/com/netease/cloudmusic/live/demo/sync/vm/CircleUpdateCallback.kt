/*
 * Schedules the next circle load info.circle seconds after each result; a zero or negative circle
 * posts nothing, which ends the polling.
 */
package com.netease.cloudmusic.live.demo.sync.vm

internal class CircleUpdateCallback(
    private val vm: SyncViewModel
) : (Long, Circle) -> Unit {
    override fun invoke(p1: Long, info: Circle) {
        info.circle.takeIf { it > 0 }?.let {
            vm.mainHandler.postDelayed(vm.circleRunnable, it * 1000L)
        }
    }
}
