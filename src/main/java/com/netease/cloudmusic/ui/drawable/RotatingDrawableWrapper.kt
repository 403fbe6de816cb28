/*
 * Wraps a drawable and draws it rotated about its intrinsic centre, animating between 0 and 180
 * degrees over 300 ms. currentRotation is the angle that is drawn, and targetRotation is where the
 * latest request ends. A cached constant state lets copies wrap the same inner drawable.
 */
package com.netease.cloudmusic.ui.drawable

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat as DrawableWrapper

@SuppressLint("RestrictedApi")
class RotatingDrawableWrapper(drawable: Drawable) : DrawableWrapper(drawable) {

    private var animator: ValueAnimator? = null
    private var targetRotation = 0f
    private var currentRotation = 0f
    private var constantState: ConstantState? = null
    
    companion object {
        private const val DURATION_MS = 300L
    }

    fun animateRotation(rotated: Boolean) {
        val rotation = if (rotated) 180f else 0f
        if (rotation == targetRotation) return
        
        targetRotation = rotation
        // With no callback, nothing would receive invalidateSelf, so the angle jumps straight to
        // the target.
        if (callback == null) {
            currentRotation = targetRotation
            return
        }
        // Each animation starts from the angle currently drawn. Reversing at 90 degrees animates
        // from 90 back to 0, not from 180.
        animator?.cancel()

        animator = ValueAnimator.ofFloat(currentRotation, targetRotation).apply {
            duration = DURATION_MS
            addUpdateListener {
                currentRotation = it.animatedValue as Float
                invalidateSelf()
            }
        }
        animator?.start()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // The pivot uses intrinsic size, not bounds, so the turn is centred only when the bounds
        // match the intrinsic size.
        canvas.rotate(currentRotation, intrinsicWidth / 2f, intrinsicHeight / 2f)
        super.draw(canvas)
        canvas.restore()
    }

    override fun getConstantState() = constantState ?: RotatingConstantState().also {
        this.constantState = it
    }

    inner class RotatingConstantState : ConstantState() {
        /**
         * A new copy starts at 0 degrees with no animation.
         */
        override fun newDrawable() = RotatingDrawableWrapper(drawable!!)
        override fun getChangingConfigurations() = 0
    }
}
