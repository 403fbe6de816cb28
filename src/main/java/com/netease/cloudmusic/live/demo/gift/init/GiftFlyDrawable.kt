/*
 * Animates one gift layer between the bottom centre and the top centre of its bounds. It uses the
 * same three timed stages as the avatar fly: a scale pulse in place, an eased flight with a scale
 * change, then a fade. addFlyingItem recomputes both anchor points from the current bounds and
 * size, binds one pooled or new layer and starts a linear animator whose value is elapsed
 * milliseconds, 0 to 2500. Each update recomputes the layer's matrix and alpha and invalidates.
 * When a run ends or is cancelled, the layer is unbound and returned to idleItems.
 */
package com.netease.cloudmusic.live.demo.gift.init

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.animation.LinearInterpolator
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.DrawableLayer

internal class GiftFlyDrawable: Drawable(), Animatable {

    private val logTag = "GiftInitDrawable"
    private val logEnabled = false

    // 0: medium one
    // 1: big one
    // 2: small one
    private val sizes = intArrayOf(
        DimensionUtils.dpToPx(60f),
        DimensionUtils.dpToPx(80f),
        DimensionUtils.dpToPx(50f)
    )

    private val scales = floatArrayOf(1f, 1.333f, 0.8333f)

    /**
     * Only slots 0 and 1 are ever written, by addFlyingItem; the other slots stay at (0, 0).
     */
    private val positions = Array(9) {
        PointF()
    }

    /**
     * Never written in this class, so every layer ends at 0.8333 of sizes[0]; a 60dp base finishes
     * at about 50dp.
     */
    private val fadeScales = Array(9) {
        scales[2]
    }

    init {
        for(idx in positions.indices) {
            positions[idx] = PointF()
        }
    }

    /**
     * Created lazily on the first addFlyingItem; until then, isRunning is false and stop does
     * nothing.
     */
    private var animator: ValueAnimator? = null
    private var animatorListener: Animator.AnimatorListener? = null

    private val flyingItems = arrayListOf<DrawableLayer>()
    private val idleItems = arrayListOf<DrawableLayer>()

    private fun ensureAnimator() {
        if (animator == null) {
            val target = 2200f + 300f
            animator = ValueAnimator.ofFloat(0f, target).apply {
                duration = target.toLong()
                interpolator = LinearInterpolator()

                addUpdateListener { valueAnimator ->
                    updateFrame(valueAnimator)
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        animatorListener?.onAnimationStart(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // This also runs after stop, as ValueAnimator.cancel ends with
                        // onAnimationEnd.
                        flyingItems.forEach {
                            it.bind(null, 0)
                        }
                        idleItems.addAll(flyingItems)
                        flyingItems.clear()

                        if (logEnabled) {
                            Log.d(logTag, "onAnimationEnd")
                        }
                        animatorListener?.onAnimationEnd(animation)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (logEnabled) {
                            Log.d(logTag, "onAnimationCancel")
                        }

                        animatorListener?.onAnimationCancel(animation)
                    }
                })
            }
        }
    }

    private var alpha = 255

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    fun setAnimatorListener(listener: Animator.AnimatorListener?) {
        this.animatorListener = listener
    }

    private fun updateFrame(animation: ValueAnimator) {
        // Elapsed milliseconds from 0 to 2500, not a 0..1 fraction.
        val fraction = animation.animatedValue as Float

        for (flyingItem in flyingItems) {
            applyFrame(flyingItem, fraction)
        }

        invalidateSelf()
    }

    private fun applyFrame(layer: DrawableLayer, fraction: Float) {
        val matrix = layer.matrix
        val drawable = layer.drawable
        // So index 0 travels from the top anchor down to the bottom one, and index 1 from the
        // bottom up to the top.
        val target = positions[layer.index]
        // the item at index 0 flies from position 1, all others from position 0
        val origin = if (layer.index == 0) positions[1] else positions[0]

        val x: Float
        val y: Float
        val scale: Float
        val alpha: Int
        if (fraction < 1000f) {
            // first stage:
            x = origin.x
            y = origin.y

            val t = (fraction / 1000f)
            // The scale goes from 1.333 up to about 1.926 at 333 ms and back to 1.333, matching
            // scales[1] where stage two begins.
            scale = (t - 1f).let {
                1f + it * it * (4f * it + 4f) + 0.333f
            }
            alpha = 255
        } else if(fraction >= 1000f && fraction < 2200f) {
            layer.visible = true

            // second stage: ease out
            // t -> [0, 1]
            val t = 1f - (fraction - 1000) / 1200f
            // At 1600 ms, ink = 0.75.
            val ink = 1f - t * t
            x = origin.x + (target.x - origin.x) * ink
            y = origin.y + (target.y - origin.y) * ink

            // scale from scales[1] to the item's own scale
            scale = scales[1] + (fadeScales[layer.index] - scales[1]) * ink
            alpha = 255
        } else {
            // third stage: fade out

            // t -> [0, 1]
            val t = (fraction - 2200) / 300f

            // keep position
            x = target.x
            y = target.y

            // keep scale
            scale = fadeScales[layer.index]

            // At 2350 ms, alpha is 127.
            alpha = (255 * (1 - t)).toInt()
        }

        val finalAlpha = minOf(this.alpha, alpha)

        if (drawable != null) {
            // update alpha
            drawable.alpha = finalAlpha

            // update matrix
            val dx = drawable.bounds.width() / 2f
            val dy = drawable.bounds.height() / 2f
            matrix.setTranslate(x - dx, y - dy)
            // The bounds are square, set in addFlyingItem, so dx serves as both pivot coordinates
            // and the scale is about the centre.
            matrix.preScale(scale, scale, dx, dx)
        }
    }

    override fun draw(canvas: Canvas) {
        flyingItems.forEach {
            it.draw(canvas)
        }
    }

    /**
     * Clears flyingItems first, so only the new layer is drawn. index picks the origin and target
     * as applyFrame does. A second call restarts the animator from 0.
     */
    fun addFlyingItem(index: Int, drawable: Drawable, sizeInDp: Int) {
        ensureAnimator()

        flyingItems.clear()

        sizes[0] = DimensionUtils.dpToPx(sizeInDp)

        drawable.setBounds(0, 0, sizes[0], sizes[0])

        val h = bounds.height().toFloat()
        positions[0].apply {
            x = bounds.width() / 2f
            // Bottom anchor, raised by the big size: about 80dp above the bottom edge for a 60dp
            // base.
            y = h - sizes[0] * scales[1]
        }
        positions[1].apply {
            x = bounds.width() / 2f
            // Top anchor, lowered by the small size: about 50dp for a 60dp base.
            y = sizes[0] * scales[2]
        }

        val drawableLayer = if(idleItems.size > 0) idleItems.removeAt(0) else null

        val element = drawableLayer ?: DrawableLayer()
        element.bind(drawable, index)
        flyingItems += element
        flyingItems[0].visible = true
        animator?.start()

        if (logEnabled) {
            Log.d(logTag, "start")
        }
    }

    override fun isRunning(): Boolean {
        return animator?.isRunning ?: false
    }

    /**
     * A run is started only by addFlyingItem.
     */
    override fun start() {
        // Do nothing
    }

    override fun stop() {
        if (logEnabled) {
            Log.d(logTag, "stop")
        }
        animator?.cancel()
    }
}
