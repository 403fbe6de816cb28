/*
 * Forwards each privacy push to the room's privacyHandler only when the push's liveRoomNo string
 * differs from the current room's number, so pushes for this room are dropped.
 */
package com.netease.cloudmusic.live.demo.room

import biz.PrivacyProfileInPush
import kotlinx.coroutines.flow.FlowCollector

class PrivacyPushCollector(
    private val roomHolder: RoomViewHolder,
) : FlowCollector<PrivacyProfileInPush> {
    override suspend fun emit(value: PrivacyProfileInPush) {
        if (roomHolder.roomViewModel.liveRoomNo.toString() != value.liveRoomNo) {
            roomHolder.privacyHandler.onPushReceived(value)
        }
    }
}
