/*
 * Handles a successful sync by queuing the next run after the configured interval and, when data
 * arrived, publishing the room to the shared party session and the live data.
 */
package com.netease.bae.message.impl.session2

import com.netease.bae.message.impl.session.meta.PartyRoomSession
import com.netease.bae.message.impl.session.vm.PartyRoom
import com.netease.bae.message.impl.session2.meta.PartySession
import unnamed.Resource
import unnamed.SimilarConfigs

internal class RecommendSyncSuccess(val viewModel: SessionListViewModel, val task: RecommendSyncTask) : (Resource<Any, PartyRoom>?) -> Unit {
    override fun invoke(el: Resource<Any, PartyRoom>?) {
        // Schedule the next sync with the configured interval
        viewModel.handler.removeCallbacks(task)
        viewModel.handler.postDelayed(task, SimilarConfigs.instance.get("global#partyRcmdRecSyncTime", 3000L))

        // A null result or null data still reschedules but keeps the previous room.
        if (el?.data != null) {
            SessionListViewModel.partySession = PartySession(
                PartyRoomSession(el.data)
            )
            viewModel.partyRoomLiveData.value = el.data
        }
    }
}
