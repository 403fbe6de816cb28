package com.netease.bae.message.impl.session2.v3

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.vm.PartyRoomRecDataSource
import com.netease.cloudmusic.core.framework.observeForeverDefault

/**
 * 拉取党派房会话的任务: each run asks for the recommended party room once; the result handlers
 * post the next run.
 */
class PartyRoomSyncTask(private val vm: SessionListViewModel) : Runnable {

    private val source by lazy { PartyRoomRecDataSource(vm.viewModelScope) }

    override fun run() {
        source.partyRoomRecSync().observeForeverDefault(
            once = true,
            reportError = false,
            onSuccess = PartyRoomSyncSuccess(vm, this),
            onError = PartyRoomSyncStatus(vm, this)
        )
    }
}
