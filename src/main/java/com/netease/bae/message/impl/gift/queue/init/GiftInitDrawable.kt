/*
 * Drawable that plays a 2.5 second entrance animation for one gift drawable. addItem sizes the
 * drawable, derives a low and a high anchor point from this drawable's bounds, takes a holder from
 * the idle pool or creates one, and starts a linear ValueAnimator. On each tick, applyFrame sets
 * every active holder's matrix and alpha, and invalidateSelf leads to draw, which paints the
 * holders. When the animation ends, the holders lose their drawables and return to the pool.
 * Bounds must be set before addItem because the anchors are computed from them.
 */
package com.netease.bae.message.impl.gift.queue.init

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.animation.LinearInterpolator

import com.netease.cloudmusic.utils.DimensionUtils

import kotlin.math.min

import unnamed.DrawableMatrixHolder

class GiftInitDrawable : Drawable(), Animatable {

    private val tag = "GiftInitDrawable"
    /**
     * addItem overwrites entry 0 with the requested display size, and that entry sets the
     * drawable's square bounds.
     */
    private val sizes = intArrayOf(
            DimensionUtils.dpToPx(60f),
            DimensionUtils.dpToPx(80f),
            DimensionUtils.dpToPx(50f)
    )

    /**
     * scales[1] sets how far the low anchor sits above the bottom and the scale the move starts
     * at. scales[2] sets the high anchor's distance from the top.
     */
    private val scales = floatArrayOf(1f, 1.333f, 0.8333f)
    /**
     * Anchor points indexed by a holder's drawable index. addItem fills only entries 0 and 1 from
     * the current bounds.
     */
    private val positions = Array(9) { PointF() }

    /**
     * Resting scale for each index, reached at the end of the move phase and kept while fading.
     * Every entry is 0.8333.
     */
    private val alphas = Array(9) { 0.8333f }

    init {
        positions.forEachIndexed { index, pointF ->
            positions[index] = PointF()
        }
    }

    private var animator: ValueAnimator? = null
    private var animatorListener: Animator.AnimatorListener? = null

    /**
     * Builds the animator once and reuses it. The animated value runs linearly from 0 to 2500 over
     * 2500 ms, so it equals the elapsed milliseconds that applyFrame compares against its phase
     * bounds.
     */
    private fun ensureAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 2500f).apply {
                duration = 2500
                interpolator = LinearInterpolator()
                addUpdateListener(::onAnimationUpdate)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        animatorListener?.onAnimationStart(animation)
                    }

                    // Detaches the drawables and moves every active holder into the idle pool
                    // before forwarding the event, so the next addItem can reuse a holder.
                    override fun onAnimationEnd(animation: Animator) {
                        activeItems.forEach {
                            it.setDrawable(null, 0)
                        }
                        idlePool.addAll(activeItems)
                        activeItems.clear()
                        if (debug)
                            Log.d(tag, "onAnimationEnd")
                        animatorListener?.onAnimationEnd(animation)
                    }

                    // Android also calls onAnimationEnd after a cancel, so holders are recycled
                    // there as well.
                    override fun onAnimationCancel(animation: Animator) {
                        if (debug)
                            Log.d(tag, "onAnimationCancel")
                        animatorListener?.onAnimationCancel(animation)
                    }
                })
            }
        }
    }

    private val activeItems = ArrayList<DrawableMatrixHolder>()
    private val idlePool = ArrayList<DrawableMatrixHolder>()

    private var debug = false

    private fun onAnimationUpdate(
            animation: ValueAnimator
    ) {
        val fraction = animation.animatedValue as Float

        activeItems.forEach { item ->
            applyFrame(item, fraction)
        }

        invalidateSelf()
    }

    /**
     * Level alpha set through setAlpha; it caps each frame's alpha.
     */
    private var alpha = 255

    /**
     * The origin is always the other anchor: index 0 moves from positions[1], and any other index
     * moves from positions[0].
     */
    private fun applyFrame(item: DrawableMatrixHolder, fraction: Float) {
        val matrix = item.matrix
        val drawable = item.drawable
        val destPos = positions[item.drawableIndex]
        val fromPos = if (item.drawableIndex == 0) {
            positions[1]
        } else {
            positions[0]
        }

        var translateX: Float
        var translateY: Float
        var scale = alphas[item.drawableIndex]
        var alpha = 255

        if (fraction < 1000) {
            //[0, 1000], scale expand at the start position
            translateX = fromPos.x
            translateY = fromPos.y
            // t runs from -1 to 0 and temp = t²(4t+4)+1. At 0 ms, temp is 1 and the scale is
            // 1.333. At 500 ms, t is -0.5, temp is 1.5 and the scale is 1.833. Near 1000 ms the
            // scale is back to 1.333, which equals scales[1], where the move phase starts.
            var t = (fraction / 1000 - 1)
            val temp = t * t * ((4f) * t + 4f) + 1
            scale = (temp + 0.333f)
        } else if (fraction >= 1000 && fraction < 2200) {
            //[1000, 2200], translate and scale to the destination
            item.setVisible(true)
            // x falls from 1 to 0 and temp = 1−x² eases out. At 1600 ms, x is 0.5 and temp is
            // 0.75, so the item is three quarters of the way there at scale 1.333−0.5×0.75 ≈
            // 0.958.
            val x = 1 - (fraction - 1000) / 1200
            val temp = 1 - x * x
            translateX = fromPos.x + (destPos.x - fromPos.x) * temp
            translateY = fromPos.y + (destPos.y - fromPos.y) * temp
            scale = scales[1] + (alphas[item.drawableIndex] - scales[1]) * temp
        } else {
            //[2200, 2500], fade out at the destination
            val x = (fraction - 2200) / 300
            translateX = destPos.x
            translateY = destPos.y
            alpha = (255 * (1 - x)).toInt()
        }
        // Uses the smaller of the level alpha and the phase alpha.
        val minAlpha = min(this@GiftInitDrawable.alpha, alpha)
        drawable?.setAlpha(minAlpha)

        if (drawable != null) {
            val centerX = drawable.bounds.width() / 2f
            val centerY = drawable.bounds.height() / 2f

            // Translates so that the drawable's centre lands on the computed point, then scales
            // about that centre. A holder without a drawable keeps its old matrix.
            matrix.setTranslate(translateX - centerX, translateY - centerY)
            matrix.preScale(scale, scale, centerX, centerY)
        }

    }

    override fun draw(canvas: Canvas) {
        activeItems.forEach { item ->
            item.draw(canvas)
        }
    }

    /**
     * display is a size in dp. The active list is cleared first, so this item replaces any running
     * one and the animator restarts.
     */
    fun addItem(from: Int, drawable: Drawable, display: Int) {
        ensureAnimator()
        activeItems.clear()
        sizes[0] = DimensionUtils.dpToPx(display.toFloat())
        drawable.setBounds(0, 0, sizes[0], sizes[0])
        // Example: a bounds height of 1000 px and a size of 180 px give a low anchor y of about
        // 1000−240=760 and a high anchor y of about 150, both centred horizontally.
        val realHeight = bounds.height().toFloat()
        positions[0].apply {
            x = bounds.width() / 2f
            y = realHeight - sizes[0] * scales[1]
        }

        positions[1].apply {
            x = bounds.width() / 2f
            y = sizes[0] * scales[2]
        }

        // Reuses the first pooled holder when the pool has one, and creates a new holder
        // otherwise.
        val holder =
                (if (idlePool.size > 0) idlePool.removeAt(0) else null) ?: DrawableMatrixHolder()
        holder.setDrawable(drawable, from)
        activeItems.add(holder)
        activeItems[0].setVisible(true)

        animator?.start()

        if (debug)
            Log.d(tag, "start")
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        //do nothing
    }

    override fun getOpacity(): Int {
        return 0
    }

    /**
     * No-op; the animation only starts through addItem.
     */
    override fun start() {
        //do nothing
    }

    /**
     * Cancelling leads to the end callback, which recycles the holders.
     */
    override fun stop() {
        if (debug)
            Log.d(tag, "stop")
        animator?.cancel()
    }

    fun setAnimatorListener(listener: Animator.AnimatorListener) {
        this.animatorListener = listener
    }

    override fun isRunning(): Boolean {
        return animator?.isRunning ?: false
    }

}
