package com.netease.cloudmusic.live.demo.gift.init

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.DrawableLayer

class PulseDrawable : Drawable(), Animatable {
    companion object {
        private const val DURATION = 2500L
    }

    /**
     * Side of the square every shown drawable is sized to, in pixels; applyFrame uses it to centre
     * the drawable horizontally.
     */
    private val sizePx = DimensionUtils.dpToPx(60f)
    private var animator: ValueAnimator? = null
    private val helper = DrawableLayer()
    private var animatorListener: Animator.AnimatorListener? = null
    private var drawableAlpha = 255

    /**
     * Creates the animator once and reuses it for every later show; it runs linearly from 0 to
     * DURATION over DURATION ms, so the animated value equals the elapsed milliseconds.
     */
    private fun ensureAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, DURATION.toFloat()).apply {
                duration = DURATION
                interpolator = LinearInterpolator()
                addUpdateListener { onFrame(it) }
                addListener(object : AnimatorListenerAdapter() {
                    // Each callback reads animatorListener when it fires, so a listener set after
                    // show still receives it.
                    override fun onAnimationCancel(animation: Animator) {
                        animatorListener?.onAnimationCancel(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Binds null into the layer when a run ends, before the outside listener
                        // is told; cancel also reaches here, because a cancelled animator reports
                        // end after cancel.
                        helper.bind(null, 0)
                        animatorListener?.onAnimationEnd(animation)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        animatorListener?.onAnimationStart(animation)
                    }
                })
            }
        }
    }

    private fun onFrame(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        applyFrame(helper, value)
        invalidateSelf()
    }

    // Fades the drawable out while moving it from the centre up towards 50dp from the top.
    private fun applyFrame(layer: DrawableLayer, value: Float) {
        val m = layer.matrix
        val drawable = layer.drawable
        val uTranslate = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, appDisplayMetrics)
        // v falls from 1 to 0 over the run; at 1250 ms v is 0.5, alpha is 127, and the top edge
        // sits halfway between half the bounds height and 50dp.
        val v = 1 - value / DURATION
        val alpha = (255 * v).toInt()
        if (drawable != null) {
            drawable.alpha = alpha
            val dw = bounds.width()
            val dh = bounds.height()
            m.reset()

            // The x offset centres the sizePx-wide drawable in the bounds; the y offset moves its
            // top edge, not its centre.
            m.setTranslate(
                bounds.width() / 2f - sizePx / 2f,
                uTranslate + (bounds.height() / 2f - uTranslate) * v)

        }
    }

    fun show(drawable: Drawable) {
        ensureAnimator()
        // The offsets in applyFrame assume this sizePx square at the origin.
        drawable.setBounds(0, 0, sizePx, sizePx)
        helper.bind(drawable, 0)
        helper.visible = true
        animator?.start()
    }

    fun setAnimatorListener(listener: Animator.AnimatorListener?) {
        animatorListener = listener
    }

    override fun draw(canvas: Canvas) {
        helper.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    /**
     * Returns false until show has first created the animator.
     */
    override fun isRunning(): Boolean = animator?.isRunning ?: false

    override fun start() {

    }

    /**
     * Ends a running pulse early; through the end callback the layer is rebound with null.
     */
    override fun stop() {
        animator?.cancel()
    }

}
