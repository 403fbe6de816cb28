/*
 * A RelativeLayout that launches one heart per startFlying() call. Each heart is a new 32 dp image
 * at the bottom centre with a random tint. Five animations run together for 1400 ms: a 160 dp
 * rise, a random sideways sway, a grow-then-shrink, a fade in and out, and a random rotation
 * wobble. When the set ends the heart is removed, so quick repeated calls show several independent
 * hearts.
 */
package com.netease.bae.message.impl.vchat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.netease.cloudmusic.utils.dp
import unnamed.DrawableIds2

class FlyHeartView : RelativeLayout {

    /**
     * Tint colors as ARGB ints. -41101 appears first and last, so it is picked twice as often as
     * each of the others.
     */
    private val tintColors = intArrayOf(-41101, -24762, -3724, -7670098, -8592397, -10512129, -3381249, -41101)

    private val maxHorizontalOffset = 115.dp()

    private val maxVerticalOffset = 160.dp()

    private val durationMs = 1400L

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun createFadeAnimator(v: View): Animator {
        // The five keyframes sit at 0, 25, 50, 75 and 100 percent of progress, and
        // AccelerateInterpolator squares elapsed time. So at half the duration the progress is
        // 0.25 and alpha is 0.4. It reaches full opacity only near 71% of the time and drops to 0
        // in the last stretch.
        return ObjectAnimator.ofFloat(v, "alpha", 0f, 0.4f, 1f, 1f, 0f).apply {
            duration = durationMs
            interpolator = AccelerateInterpolator()
        }
    }

    private fun createHeartView(): ImageView {
        val v = ImageView(context)
        v.setImageResource(DrawableIds2.fly_heart_red_32)
        v.layoutParams = LayoutParams(32.dp(), 32.dp()).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            addRule(CENTER_HORIZONTAL)
        }
        // The index is the floor of size times a value in [0,1), so it always falls in 0..7.
        v.imageTintList = ColorStateList.valueOf(tintColors[(tintColors.size * Math.random()).toInt()])
        return v
    }

    private fun createRotateAnimator(v: View): Animator {
        // CycleInterpolator maps the end angle through a sine. The heart swings between minus and
        // plus a random angle under 50°, a random number of times below 6. A zero cycle count
        // gives no rotation.
        return ObjectAnimator.ofFloat(v, "rotation", 0f, (50 * Math.random()).toFloat()).apply {
            duration = durationMs
            interpolator = CycleInterpolator((6 * Math.random()).toFloat())
        }
    }

    private fun createScaleAnimator(v: View): Animator {
        // Both axes share the keyframes, so the heart grows evenly to full size, then ends at 0.6
        // as it fades.
        val x = ObjectAnimator.ofFloat(v, "scaleX", 0f, 0.4f, 1f, 1f, 0.6f)
        val y = ObjectAnimator.ofFloat(v, "scaleY", 0f, 0.4f, 1f, 1f, 0.6f)
        return AnimatorSet().apply {
            duration = durationMs
            interpolator = AccelerateInterpolator()
            play(x).with(y)
        }
    }

    private fun createHorizontalAnimator(v: View): Animator {
        return ObjectAnimator.ofFloat(
            v, "translationX", 0f, (maxHorizontalOffset * Math.random() / 4).toFloat()
        ).apply {
            duration = durationMs
            interpolator = CycleInterpolator((3 * Math.random()).toFloat())
        }
    }

    private fun createVerticalAnimator(v: View): Animator {
        // A negative translationY moves the heart up from its bottom-aligned start.
        return ObjectAnimator.ofFloat(v, "translationY", 0f, -maxVerticalOffset.toFloat()).apply {
            duration = durationMs
            interpolator = AccelerateInterpolator()
        }
    }

    fun startFlying() {
        val v = createHeartView()
        if (v.parent != null) {
            (v.parent as ViewGroup).removeView(v)
        }
        addView(v)
        AnimatorSet().apply {
            play(createHorizontalAnimator(v)).with(createVerticalAnimator(v))
                .with(createScaleAnimator(v))
                .with(createFadeAnimator(v))
                .with(createRotateAnimator(v))
            // An AnimatorSet duration applies to every child, keeping all five parts in step.
            duration = durationMs
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Without this removal, every call would leave an invisible view in the
                    // layout.
                    removeView(v)
                }
            })
            start()
        }
    }
}
