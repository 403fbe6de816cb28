/*
 * Turns a stream of booleans into a horizontal shake of the room's live container. True starts a
 * looping animator stored on the shared RoomViewHolder. False stops it after a delay and resets
 * the offset.
 */
package com.netease.cloudmusic.live.demo.room

import android.animation.ValueAnimator
import android.util.TypedValue
import com.netease.cloudmusic.utils.appDisplayMetrics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SimilarConfigs

class EmotionShakeCollector(
    private val roomHolder: RoomViewHolder,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && SimilarConfigs.instance.getBoolean("global#emotionShakeEnable", true)) {
            // Keyframes are 0, -10dp, 0 and +10dp converted to pixels; at density 3 they are 0,
            // -30, 0 and 30 px.
            roomHolder.shakeAnimator = ValueAnimator.ofFloat(
                0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10f, appDisplayMetrics),
                0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, appDisplayMetrics)
            )
            roomHolder.shakeAnimator?.apply {
                duration = 500
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(ShakeUpdateListener(roomHolder))
                start()
            }
        } else {
            // Waits half a second, one animator cycle, before stopping. translationX is then
            // zeroed explicitly because the animator's final keyframe is +10dp, not 0.
            delay(500)
            roomHolder.shakeAnimator?.end()
            roomHolder.shakeAnimator?.removeAllUpdateListeners()
            roomHolder.binding.liveContainer.translationX = 0f
        }
    }
}
