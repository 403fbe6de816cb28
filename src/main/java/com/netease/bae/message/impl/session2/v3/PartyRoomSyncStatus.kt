/*
 * Party-room sync result callback: it cancels the queued sync task on the view model's handler and
 * reposts it after 3000 ms unless the code is 301.
 */
package com.netease.bae.message.impl.session2.v3

import com.netease.bae.message.impl.session.vm.PartyRoom
import unnamed.Resource

class PartyRoomSyncStatus(private val vm: SessionListViewModel, private val task: PartyRoomSyncTask) :
    (Resource<Any, PartyRoom>?) -> Unit {

    /**
     * 根据返回码决定是否继续拉取党派房
     */
    fun onSyncStatus(el: Resource<Any, PartyRoom>?) {
        vm.handler.removeCallbacks(task)
        // A null result also reschedules.
        if (el?.code != 301) {
            // 返回码为 301 时不再继续拉取
            vm.handler.postDelayed(task, 3000)
        }
    }

    override fun invoke(p1: Resource<Any, PartyRoom>?) {
        onSyncStatus(p1)
    }
}
