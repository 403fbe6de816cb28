/*
 * Party-room sync success callback: it reposts the sync task after a configured delay, 3000 ms by
 * default, then, when data is present, stores it as the companion's party session and publishes it
 * to partyRoomLiveData.
 */
package com.netease.bae.message.impl.session2.v3

import com.netease.bae.message.impl.session.meta.PartyRoomSession
import com.netease.bae.message.impl.session.vm.PartyRoom
import com.netease.bae.message.impl.session2.meta.PartySession
import unnamed.Resource
import unnamed.SimilarConfigs

class PartyRoomSyncSuccess(private val vm: SessionListViewModel, private val task: PartyRoomSyncTask) :
    (Resource<Any, PartyRoom>?) -> Unit {

    /**
     * 拉取党派房会话成功后的数据
     */
    private fun onSyncResult(el: Resource<Any, PartyRoom>?) {
        // Removing first prevents two queued copies of the task.
        vm.handler.removeCallbacks(task)
        vm.handler.postDelayed(task, SimilarConfigs.instance.getConfig("global#partyRcmdRecSyncTime", 3000L))
        el?.data?.let {
            SessionListViewModel.setPartySession(PartySession(PartyRoomSession(it)))
            vm.partyRoomLiveData.value = it
        }
    }

    override fun invoke(p1: Resource<Any, PartyRoom>?) {
        onSyncResult(p1)
    }
}
