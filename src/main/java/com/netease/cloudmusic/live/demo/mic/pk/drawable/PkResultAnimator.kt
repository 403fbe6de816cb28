/*
 * Plays a pop-in and fade-out sequence on one ImageView to show a PK result. The constructor
 * builds both animator sets once and picks the enter motion by animationType. start resets the
 * view and plays the entry. hide cancels the entry, drops any pending auto-hide and plays the
 * exit. stop resets the view and cancels everything without running the exit. A main-looper
 * Handler posts the delayed auto-hide, which applies only to types other than "left" and "right".
 */
package com.netease.cloudmusic.live.demo.mic.pk.drawable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.netease.cloudmusic.utils.dpF

/**
 * animationType is expected to be "left", "right" or "none"; any other value leaves the enter set
 * with no children.
 */
class PkResultAnimator(private val imageView: ImageView, val animationType: String) {
    private val handler = Handler(Looper.getMainLooper())
    private val hideTask = Runnable { hide() }
    private var enterAnimator: AnimatorSet? = null
    var exitAnimator: AnimatorSet? = null
        private set

    init {
        buildEnterAnimation()
        buildExitAnimation()
    }

    private fun buildEnterAnimation() {
        val enterAnimatorSet = AnimatorSet()
        // Setting the set's duration replaces the 160 ms given to each child, so left and right
        // run over 480 ms and none over 320 ms; an unknown type keeps 0.
        var enterTime: Long = 0
        when (animationType) {
            "left" -> {
                // Enters from 90 dp to the left and 50 dp below while scaling up from zero to full
                // size; "right" mirrors the horizontal offset.
                enterAnimatorSet.playTogether(
                    slideX(imageView, (-90).dpF(), 0f, 160),
                    slideY(imageView, 50.dpF(), 0f, 160),
                    createScale(imageView, 0f, 1f, 160)
                )
                enterTime = 480
            }
            "right" -> {
                enterAnimatorSet.playTogether(
                    slideX(imageView, 90.dpF(), 0f, 160),
                    slideY(imageView, 50.dpF(), 0f, 160),
                    createScale(imageView, 0f, 1f, 160)
                )
                enterTime = 480
            }
            "none" -> {
                enterAnimatorSet.playTogether(
                    slideY(imageView, 50.dpF(), 0f, 160),
                    createScale(imageView, 0f, 1f, 160)
                )
                enterTime = 320
            }
        }
        enterAnimatorSet.duration = enterTime
        enterAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only non-sided types auto-hide, 1440 ms after the entry ends. For left and right
                // the view stays until hide or stop is called.
                if (animationType != "left" && animationType != "right") {
                    handler.postDelayed(hideTask, 1440)
                }
            }
        })
        this.enterAnimator = enterAnimatorSet
    }

    private fun buildExitAnimation() {
        val exitAnimatorSet = AnimatorSet()
        // Moves up 20 px, not dp, while fading to transparent over 200 ms.
        val moveUp = slideY(imageView, 0f, -20f, 200)
        val fadeOut = fadeOut(imageView)
        exitAnimatorSet.playTogether(moveUp, fadeOut)
        exitAnimatorSet.duration = 200
        this.exitAnimator = exitAnimatorSet
    }

    /**
     * Restores the translation and alpha that a previous exit left behind, so the entry starts
     * from a visible, unshifted view.
     */
    private fun resetViews() {
        imageView.translationX = 0f
        imageView.translationY = 0f
        imageView.alpha = 1f
        imageView.scaleX = 0f
    }

    private fun fadeOut(view: View): Animator {
        val anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        anim.duration = 200
        return anim
    }

    private fun createScale(view: View, start: Float, end: Float, time: Long): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", start, end)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", start, end)
        val set = AnimatorSet()
        set.duration = time
        // The scale briefly dips below its start value and overshoots past 1 before settling.
        set.interpolator = AnticipateOvershootInterpolator()
        set.play(scaleX).with(scaleY)
        return set
    }

    private fun slideX(
        view: View,
        startLocation: Float,
        endLocation: Float,
        time: Long
    ): Animator {
        val slide = ObjectAnimator.ofFloat(
            view,
            "translationX",
            startLocation,
            endLocation
        )
        slide.duration = time
        slide.interpolator = DecelerateInterpolator()
        return slide
    }


    private fun slideY(
        view: View,
        startLocation: Float,
        endLocation: Float,
        time: Long
    ): Animator {
        val slide = ObjectAnimator.ofFloat(
            view,
            "translationY",
            startLocation,
            endLocation
        )
        slide.duration = time
        slide.interpolator = DecelerateInterpolator()
        return slide
    }

    /**
     * If the exit is running, cancelling it still fires onAnimationEnd, so a pending hide callback
     * runs at that point.
     */
    fun stop() {
        resetViews()
        enterAnimator?.cancel()
        // Dropped after the cancel, whose end callback may have just queued it; otherwise it could
        // replay the exit animation after the view was reset.
        handler.removeCallbacks(hideTask)
        exitAnimator?.cancel()
    }

    /**
     * Cancelling first makes a repeated start replay the entry from its beginning.
     */
    fun start() {
        resetViews()

        enterAnimator?.cancel()
        enterAnimator?.start()
    }

    /**
     * Callers pass finishCallback to act once the exit animation ends; the delayed hideTask calls
     * this with the default no-op.
     */
    fun hide(finishCallback: () -> Unit = {}) {
        // 取消未完成的自动隐藏
        enterAnimator?.cancel()
        handler.removeCallbacks(hideTask)

        exitAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // 移除监听器，避免重复回调
                exitAnimator?.removeListener(this)

                finishCallback()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        exitAnimator?.start()
    }

    companion object {

    }
}
