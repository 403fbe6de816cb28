/*
 * Drives a repeating wobble on the gift guide icon. Each shake rotates it 0 → -10 → 10 → 0 degrees
 * over 300 ms, and the shake replays every 3.5 seconds until stopped. The animators are built once
 * at construction and reused on every run. The repeat comes from a runnable on a main-looper
 * handler that calls start again, so start re-arms it and stop removes it before cancelling.
 */
package com.netease.cloudmusic.live.demo.giftguide

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.netease.cloudmusic.live.demo.databinding.BizPartyLayoutJoinMicGiftGuideBinding

/**
 * 礼物图标摇晃动画控制器
 * 启动后每 3.5 秒重复一次摇晃
 */
class GiftIconShaker(private val binding: BizPartyLayoutJoinMicGiftGuideBinding) {

    /**
     * Built once in setupAnimators and replayed on each start; it is only null before init
     * finishes.
     */
    private var animatorSet: AnimatorSet? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Calling start from here makes each run schedule the next, which forms the loop.
     */
    private val hideRunnable = Runnable {
        start()
    }

    init {
        setupAnimators()
    }

    private fun setupAnimators() {
        // 第一阶段（75ms）：逆时针旋转到 -10 度
        val leftAnim = ValueAnimator.ofFloat(0f, -10f).apply {
            duration = 75
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                // Each frame writes the angle straight to the view, so resetRotation can override
                // it at any time.
                binding.shakeIcon.rotation = value
            }
        }

        // 第二阶段（150ms）：从 -10 度摆动到 10 度
        val rightAnim = ValueAnimator.ofFloat(-10f, 10f).apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.shakeIcon.rotation = value
            }
        }

        // 第三阶段：复位75ms
        val returnAnim = ValueAnimator.ofFloat(10f, 0f).apply {
            duration = 75
            interpolator = AccelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.shakeIcon.rotation = value
            }
        }

        animatorSet = AnimatorSet().apply {
            // The three steps run back to back: 75 + 150 + 75 = 300 ms per shake.
            playSequentially(leftAnim, rightAnim, returnAnim)
        }
    }

    /**
     * 开始摇晃动画，并在 3.5 秒后再次执行
     */
    fun start() {
        // 重置旋转角度
        resetRotation()

        // 开始震动动画
        animatorSet?.start()

        // 3.5 秒后再次摇晃
        handler.removeCallbacks(hideRunnable)
        // Removing first keeps exactly one pending repeat, so extra start calls do not stack
        // loops; with a 300 ms shake, the icon rests about 3.2 s between shakes.
        handler.postDelayed(hideRunnable, 3500)
    }

    /**
     * 停止震动动画
     */
    fun stop() {
        // Removed before cancelling, so a pending repeat cannot restart the shake afterwards.
        handler.removeCallbacks(hideRunnable)
        // Cancelling leaves the icon at whatever angle it had reached, so the next line zeroes it.
        animatorSet?.cancel()
        resetRotation()
    }

    private fun resetRotation() {
        binding.shakeIcon.rotation = 0f
    }

    companion object
}
