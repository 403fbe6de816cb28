/*
 * Supplies a GameCenterBubblePlugin for the fragment, whose view PlayCenterAttacher places just
 * over the play center inside the room's live container.
 */
package com.netease.cloudmusic.live.demo.room

import com.netease.cloudmusic.live.demo.playcenter.GameCenterBubblePlugin

class PlayCenterProvider(
    private val fragment: PartyLiveFragment,
    private val roomHolder: RoomViewHolder,
) : () -> GameCenterBubblePlugin {
    override fun invoke(): GameCenterBubblePlugin {
        return GameCenterBubblePlugin(
            fragment,
            PlayCenterAttacher(roomHolder.binding.liveContainer)
        )
    }
}
