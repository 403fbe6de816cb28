/*
 * Retries a failed recommendation sync: any non-301 result, including null, re-posts the task
 * after three seconds.
 */
package com.netease.bae.message.impl.session2

import com.netease.bae.message.impl.session.vm.PartyRoom
import unnamed.Resource

internal class RecommendSyncFailure(val viewModel: SessionListViewModel, val task: RecommendSyncTask) : (Resource<Any, PartyRoom>?) -> Unit {
    override fun invoke(el: Resource<Any, PartyRoom>?) {
        // Clearing first leaves only one queued run.
        viewModel.handler.removeCallbacks(task)
        // A 301 response stops the retry loop
        if (el?.code != 301) {
            viewModel.handler.postDelayed(task, 3000L)
        }
    }
}
