/*
 * Holds one FamilyQuickReach and pushes it into the view model's quickReachFlow when emit is
 * called.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach

/** Family quick reach emitter. */
internal class FamilyQuickReachEmitter(
    private val viewModel: RoomDetailViewModel,
    private val reach: FamilyQuickReach,
) {

    /**
     * Must be called from a coroutine; it returns once the flow's emit returns.
     */
    suspend fun emit() {
        viewModel.quickReachFlow.emit(reach)
    }
}
