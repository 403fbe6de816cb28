package com.netease.bae.message.impl.session2

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.vm.PartyRoomRecDataSource
import com.netease.cloudmusic.core.framework.observeForeverDefault

/**
 * One run of the party-room recommendation sync: it asks for the recommended room once, and the
 * result handlers post the next run.
 */
internal class RecommendSyncTask(private val viewModel: SessionListViewModel) : Runnable {

    private val source by lazy { PartyRoomRecDataSource(viewModel.viewModelScope) }

    override fun run() {
        source.partyRoomRecSync().observeForeverDefault(
            once = true,
            reportError = false,
            onSuccess = RecommendSyncSuccess(viewModel, this),
            onError = RecommendSyncFailure(viewModel, this)
        )
    }
}
