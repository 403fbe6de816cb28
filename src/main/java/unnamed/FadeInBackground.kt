/*
 * Fades a view's background in by setting a ColorDrawable and animating its alpha from zero up to
 * the colour's own alpha over the given duration.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.annotation.ColorInt

/**
 * 背景淡入显示工具类
 */

class FadeInBackground(
    private val view: View,
    @ColorInt bgColor: Int,
    private val duration: Long
) {
    /**
     * Fade target; a colour with alpha 128 ends at that alpha, not at full opacity.
     */
    private val alpha: Int = Color.alpha(bgColor)
    private val background: ColorDrawable = ColorDrawable(bgColor)

    fun fadeIn() {
        view.background = background
        val animator = ValueAnimator.ofInt(0, alpha)
        animator.duration = duration
        animator.addUpdateListener { animation ->
            val alphaValue = animation.animatedValue as Int
            background.alpha = alphaValue
        }
        animator.start()
    }

}
