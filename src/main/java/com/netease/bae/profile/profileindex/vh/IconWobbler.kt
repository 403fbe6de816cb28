/*
 * Swings the title bar's tips text in a loop on the main thread. Construction builds one
 * three-phase AnimatorSet that is reused for every swing. startSwingLoop resets the angle, plays
 * the set, and posts loopRunnable, which calls startSwingLoop again, so the loop keeps going until
 * stopSwingLoop removes the pending post and cancels the set.
 */
package com.netease.bae.profile.profileindex.vh

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.netease.bae.profile.databinding.ProfileItemBinding

/**
 * Rotates titleBar.tipsText to -30°, across to +30°, then back to 0. One swing takes 125 + 250 +
 * 125 = 500 ms and restarts every 3500 ms, so the text rests about 3 s between swings.
 */
class IconWobbler(private val binding: ProfileItemBinding) {
    /**
     * Nullable in type only; init assigns it before any public method can run.
     */
    private var animatorSet: AnimatorSet? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-entering startSwingLoop from here is what makes the swing repeat.
     */
    private val loopRunnable = Runnable { startSwingLoop() }

    init {
        setupAnimators()
    }

    // 设置动画
    private fun setupAnimators() {
        val phase1 = ValueAnimator.ofFloat(0f, -30f).apply {
            // 250 / 2 = 125 ms, covering 30° where phase2 covers 60° in 250 ms.
            duration = 250L / 2 // 时长为摆动时长的二分之一
            interpolator = DecelerateInterpolator()
            addUpdateListener { rotateToLeft(it) }
        }
        // 摇摆摆动（左 -> 右）
        val phase2 = ValueAnimator.ofFloat(-30f,30f).apply {
            duration = 250L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { rotateToRight(it) }
        }
        // 回到中间
        val phase3 = ValueAnimator.ofFloat(30f, 0f).apply {
            duration = 250L / 2 // 时长为摆动时长的二分之一
            interpolator = AccelerateInterpolator()
            addUpdateListener { rotateBack(it) }
        }

        // 组合成闭环动画
        animatorSet = AnimatorSet().apply { playSequentially(phase1, phase2, phase3)  }
    }

    // 向左倾斜到 -30度
    private fun rotateToLeft(animation: ValueAnimator) {
        // The cast holds because every phase is built with ofFloat.
        binding.titleBar.tipsText.setRotation(animation.animatedValue as Float)
    }

    private fun rotateToRight(animation: ValueAnimator) {
        binding.titleBar.tipsText.setRotation(animation.animatedValue as Float)
    }

    // 回到初始位置 0度
    private fun rotateBack(animation: ValueAnimator) {
        binding.titleBar.tipsText.setRotation(animation.animatedValue as Float)
    }

    // 启动循环摇摆
    fun startSwingLoop() {
        // Starts each swing from 0 even if an earlier one was cancelled partway.
        resetRotation()
        animatorSet?.start()
        // Dropping any pending post first keeps only one scheduled restart, however often this is
        // called.
        handler.removeCallbacks(loopRunnable)
        handler.postDelayed(loopRunnable, 3500)
    }

    fun stopSwingLoop() {
        // The pending post is removed before cancelling so the loop cannot restart itself
        // afterwards.
        handler.removeCallbacks(loopRunnable)
        animatorSet?.cancel()
        // cancel leaves the view at whatever angle it had reached, so the angle is zeroed
        // explicitly.
        resetRotation()
    }

    // 重置旋转角度
    private fun resetRotation() {
        binding.titleBar.tipsText.setRotation(0f)
    }

    companion object
}
