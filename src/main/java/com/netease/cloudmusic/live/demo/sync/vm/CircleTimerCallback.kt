/*
 * Posts circleRunnable on the view model's main handler after a failed circle load, so the load is
 * retried after 60 000 ms.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import unnamed.Resource

internal class CircleTimerCallback(
    private val vm: SyncViewModel
) : (Resource<Long, Circle>) -> Unit {
    override fun invoke(p1: Resource<Long, Circle>) {
        vm.mainHandler.postDelayed(vm.circleRunnable, 1000 * 60)
    }
}
