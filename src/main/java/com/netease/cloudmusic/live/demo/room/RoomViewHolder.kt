package com.netease.cloudmusic.live.demo.room

import android.animation.ValueAnimator
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding

/**
 * What one room page holds while its view lives: the live info binding, the room's view model
 * (for the room number), the privacy invite handler and the running shake of liveContainer.
 */
class RoomViewHolder(
    fragment: PartyLiveFragment,
    val binding: LiveInfoLayoutBinding,
    val roomViewModel: ChatViewModel,
) {
    /** The shake started by EmotionShakeCollector; null until the first shake. */
    var shakeAnimator: ValueAnimator? = null

    val privacyHandler = PrivacyInviteHandler(PrivacyProvider(fragment, this))
}
