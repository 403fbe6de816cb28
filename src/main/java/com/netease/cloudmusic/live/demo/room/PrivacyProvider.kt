/*
 * Supplies a PrivacyInviteBubblePlugin for the fragment, with PrivacyAttacher placing its view
 * just above the chat in the live container.
 */
package com.netease.cloudmusic.live.demo.room

import com.netease.cloudmusic.live.demo.privacy.PrivacyInviteBubblePlugin

class PrivacyProvider(
    private val fragment: PartyLiveFragment,
    private val roomHolder: RoomViewHolder,
) : () -> PrivacyInviteBubblePlugin {
    override fun invoke(): PrivacyInviteBubblePlugin {
        return PrivacyInviteBubblePlugin(fragment, PrivacyAttacher(roomHolder.binding.liveContainer))
    }
}
