package com.netease.cloudmusic.live.demo.room

import android.animation.ValueAnimator

/**
 * Moves liveContainer sideways by the animator's current value, in pixels.
 */
class ShakeUpdateListener(
    private val roomHolder: RoomViewHolder,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        roomHolder.binding.liveContainer.translationX = animation.animatedValue as Float
    }
}
