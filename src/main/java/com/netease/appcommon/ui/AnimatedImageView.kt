/*
 * An image view that plays a 500 ms pulse scale animation through the Animatable start, stop and
 * isRunning calls. One lazily built ValueAnimator drives scaleX and scaleY from computeScale on
 * each frame. Its listener puts the scale back to 1.0 on start, cancel and end. Detaching from the
 * window cancels it.
 */
package com.netease.appcommon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

class AnimatedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle), Animatable {

    /**
     * Picks the narrower pulse in computeScale: peak 1.2 instead of 1.4.
     */
    private var compact = false

    /**
     * Built on first use, so any start, stop, isRunning or detach call creates it. The range 0.5
     * to 3 means the pulse begins halfway up the rise.
     */
    private val anim by lazy {
        ValueAnimator.ofFloat(0.5f, 3f).apply {
            duration = 500
            interpolator = LinearInterpolator()
            addUpdateListener {
                val curvScale = it.animatedValue as Float

                val calcRadius = computeScale(curvScale)
                scaleX = calcRadius
                scaleY = calcRadius
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    scaleX = 1.0f
                    scaleY = 1.0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    scaleX = 1.0f
                    scaleY = 1.0f
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    scaleX = 1.0f
                    scaleY = 1.0f
                    // Centres the pivot so the pulse grows and shrinks around the middle of the
                    // view, using the size measured at start time.
                    pivotX = measuredWidth / 2f
                    pivotY = measuredHeight / 2f
                }
            })
        }
    }

    /**
     * Maps the animated value (0.5..3) to a pulse: rise to the peak scale,
     * drop to 0.8, then recover towards 1.0.
     */
    private fun computeScale(fraction: Float): Float {
        val maxRadius = if (compact) {
            1.2f
        } else {
            1.4f
        }
        val minRadius = 0.95f
        // Rising segment. For example, when not compact, 0.5 gives 0.95 + 0.45 × 0.5 = 1.175; when
        // compact, 0.5 gives 0.8 + 0.4 × 0.5 = 1.0.
        if (fraction < 1f) {
            return if (compact) {
                0.8f + fraction * (maxRadius - 0.8f)
            } else {
                minRadius + (maxRadius - minRadius) * fraction
            }
        } else if (fraction < 2f) {
            // Falling segment from the peak to 0.8. For example, when not compact, 1.5 gives 1.4 −
            // 0.6 × 0.5 = 1.1.
            return maxRadius + (0.8f - maxRadius) * (fraction - 1)
        }
        // Recovery segment; at the end value 3 it gives exactly 1.0, matching the reset in the
        // listener.
        return 0.8f + (1f - 0.8f) * (fraction - 2)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation so it does not keep running while the view is off screen.
        anim.cancel()
    }

    override fun start() {
        // Cancelling first restarts a running pulse from its beginning instead of ignoring the
        // call.
        if (anim.isRunning) {
            anim.cancel()
        }
        anim.start()
    }

    override fun stop() {
        scaleX = 1.0f
        scaleY = 1.0f
        anim.cancel()
    }

    override fun isRunning(): Boolean {
        return anim.isRunning
    }

    companion object
}
