/*
 * Animates a batch of avatar layers from one shared start point to a target slot for each layer,
 * in three timed stages. addItems binds the layers, reusing pooled ones where it can, and starts a
 * single linear ValueAnimator. Its value runs 0 to 2500 over 2500 ms, so it reads as elapsed
 * milliseconds. Each update recomputes every layer's matrix and alpha and invalidates, and draw
 * paints the layers. setPositions fills the target slots and their end scales. When a run ends or
 * is cancelled, the layers are unbound and moved to idleItems for the next addItems.
 */
package com.netease.cloudmusic.live.demo.gift.init

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.animation.LinearInterpolator
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import com.netease.play.gift.meta.PartyUserLite
import unnamed.DrawableLayer
import unnamed.PositionedPoint
import unnamed.UnitSingleton
import unnamed.ValueProvider

internal class GiftAvatarFlyDrawable: Drawable(), Animatable {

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

    /**
     * Scale factors relative to sizes[0]. With the 60dp default, 1.333 gives about 80dp and 0.8333
     * about 50dp, matching sizes[1] and sizes[2] only while sizes[0] stays 60dp.
     */
    private val scales = floatArrayOf(1f, 1.333f, 0.8333f)

    /**
     * Landing point for each of 9 slots, looked up by layer.index; a slot that setPositions never
     * writes stays at (0, 0).
     */
    private val positions = Array(9) {
        PointF()
    }

    /**
     * End scale for each slot, scales[2] until setPositions replaces it.
     */
    private val fadeScales = Array(9) {
        scales[2]
    }

    private var onFlyEnd: ValueProvider<UnitSingleton>? = null

    /**
     * Shared start point of every layer; set by onBoundsChange and overwritten by addItems.
     */
    private val origin = PointF()

    init {
        for(idx in positions.indices) {
            positions[idx] = PointF()
        }
    }

    private var animator: ValueAnimator? = null
    private var animatorListener: Animator.AnimatorListener? = null

    /**
     * flyingItems are animated and drawn in the current run; idleItems hold unbound layers kept
     * for reuse.
     */
    private val flyingItems = arrayListOf<DrawableLayer>()
    private val idleItems = arrayListOf<DrawableLayer>()

    /**
     * Makes onFlyEnd fire only once per run, although applyFrame runs for every layer; it is reset
     * on end and cancel so the next run fires it again.
     */
    private var endCalled = false

    /**
     * Created lazily on the first addItems; before that, isRunning reports false and stop does
     * nothing.
     */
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
                        // This also runs after stop, because ValueAnimator.cancel calls
                        // onAnimationEnd after onAnimationCancel.
                        flyingItems.forEach {
                            it.bind(null, 0)
                        }
                        idleItems.addAll(flyingItems)
                        flyingItems.clear()

                        endCalled = false

                        if (logEnabled) {
                            Log.d(logTag, "onAnimationEnd")
                        }
                        animatorListener?.onAnimationEnd(animation)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (logEnabled) {
                            Log.d(logTag, "onAnimationCancel")
                        }

                        endCalled = false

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

    fun setAnimatorListener(listener: Animator.AnimatorListener) {
        this.animatorListener = listener
    }

    private fun updateFrame(animation: ValueAnimator) {
        // Elapsed milliseconds from 0 to 2500, not a 0..1 fraction, because the animator is linear
        // and its value range equals its duration.
        val fraction = animation.animatedValue as Float

        for (flyingItem in flyingItems) {
            applyFrame(flyingItem, fraction)
        }

        invalidateSelf()
    }

    private fun applyFrame(layer: DrawableLayer, fraction: Float) {
        val matrix = layer.matrix
        val drawable = layer.drawable
        val target = positions[layer.index]

        val x: Float
        val y: Float
        val scale: Float
        val alpha: Int
        // Stages by elapsed ms: 0 to 1000 pulse in place, 1000 to 2200 fly to the slot, 2200 to
        // 2500 fade out.
        if (fraction < 1000f) {
            // first stage:
            x = origin.x
            y = origin.y

            val t = (fraction / 1000f)
            // With u = t - 1, the scale is 1.333 at t = 0 and near t = 1, and peaks near 1.926 at
            // t = 1/3 (u = -2/3 adds 16/27). So it pulses and comes back to scales[1], where stage
            // two starts.
            scale = (t - 1f).let {
                1f + it * it * (4f * it + 4f) + 0.333f
            }
            alpha = 255
        } else if(fraction >= 1000f && fraction < 2200f) {
            // Apart from flyingItems[0], which addItems marks visible, layers become visible only
            // from this stage.
            layer.visible = true

            // second stage: ease out
            // t -> [0, 1]
            val t = 1f - (fraction - 1000) / 1200f
            // ink eases out: at 1600 ms, t = 0.5 and ink = 0.75, so three quarters of the path is
            // covered halfway through the stage.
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

            // notify the end of the flight once per run
            if (!endCalled) {
                onFlyEnd?.invoke()
                endCalled = true
            }

            // keep position
            x = target.x
            y = target.y

            // keep scale
            scale = fadeScales[layer.index]

            // At 2350 ms, t = 0.5 and alpha = 127; at 2500 it reaches 0.
            alpha = (255 * (1 - t)).toInt()
        }

        // The alpha passed to setAlpha caps the stage alpha.
        val finalAlpha = minOf(this.alpha, alpha)

        if (drawable != null) {
            // update alpha
            drawable.alpha = finalAlpha

            // update matrix
            val dx = drawable.bounds.width() / 2f
            val dy = drawable.bounds.height() / 2f
            // Translating by half the bounds puts the drawable's centre at (x, y), and the scale
            // then pivots about that centre. addItems makes the bounds square, so dx equals dy.
            matrix.setTranslate(x - dx, y - dy)
            matrix.preScale(scale, scale, dx, dx)
        }
    }

    override fun draw(canvas: Canvas) {
        flyingItems.forEach {
            it.draw(canvas)
        }
    }

    /**
     * items must be non-empty, since flyingItems[0] is read. Each item's position is bound to its
     * layer and later indexes the 9-slot arrays. All layers share the one drawable at sizeInDp.
     */
    fun addItems(items: List<PartyUserLite>, drawable: Drawable, sizeInDp: Int) {
        ensureAnimator()

        flyingItems.clear()

        sizes[0] = DimensionUtils.dpToPx(sizeInDp)

        drawable.setBounds(0, 0, sizes[0], sizes[0])

        val h = bounds.height().toFloat()
        origin.x = bounds.width() / 2f
        // Centred horizontally and raised by the big size; for a 60dp base it sits about 80dp
        // above the bottom edge.
        origin.y = h - sizes[0] * scales[1]

        for (item in items) {
            val drawableLayer = if(idleItems.size > 0) idleItems.removeAt(0) else null
            val element = drawableLayer ?: DrawableLayer()
            element.bind(drawable, item.position)
            flyingItems += element
        }

        // Show fly
        flyingItems[0].visible = true
        animator?.start()

        if (logEnabled) {
            Log.d(logTag, "start")
        }
    }

    /**
     * op.position selects the slot. The end scale makes the layer finish op.size pixels wide,
     * measured against sizes[0] as it is at call time; for example, 120 over 180 gives 0.667.
     */
    fun setPositions(pos: List<PositionedPoint>) {
        for (i in pos.indices) {
            pos[i].let { op ->
                val j = op.position
                positions[j].run {
                    x = op.pointF.x
                    // Shifted up by the avatar size and down by micPosition plus 20dp.
                    y = op.pointF.y - op.size + MicViewModel.obtain().micPosition + 20.dp
                    fadeScales[j] = op.size / sizes[0].toFloat()
                }
            }
        }
    }

    override fun isRunning(): Boolean {
        return animator?.isRunning ?: false
    }

    /**
     * A run is started only by addItems.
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

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        origin.apply {
            // Default start point at (w/2, 5h/6), until addItems replaces it.
            x = w / 8f * 4
            y = h / 6f * 5
        }
    }

    fun setOnFlyEnd(action: ValueProvider<UnitSingleton>?) {
        onFlyEnd = action
    }
}
