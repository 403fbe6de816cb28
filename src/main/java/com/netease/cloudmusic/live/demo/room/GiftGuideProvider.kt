/*
 * Supplies a JoinMicGiftGuidePlugin for the fragment, with GiftGuideAttacher placing its view
 * above the gifts in the live container.
 */
package com.netease.cloudmusic.live.demo.room

import com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePlugin

class GiftGuideProvider(
    private val fragment: PartyLiveFragment,
    private val roomHolder: RoomViewHolder,
) : () -> JoinMicGiftGuidePlugin {
    override fun invoke(): JoinMicGiftGuidePlugin {
        return JoinMicGiftGuidePlugin(fragment, GiftGuideAttacher(roomHolder.binding.liveContainer))
    }
}
