/*
 * Seek bar with a circular thumb that grows while dragged and a progress layer that can mark a
 * start position. The bar registers itself as its own change listener and keeps the caller's
 * listener aside, so every event first drives the thumb animators and is then forwarded.
 * ThumbDrawable paints the circle from the bar's thumbRadius and thumbColor, which the two
 * animators update. RefrainProgressDrawable replaces the progress layer on the first
 * setRefrainPosition and clips the track from the marked pixel. A switch can make the bar ignore
 * all touch input.
 */
package com.netease.play.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.widget.SeekBar
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat as DrawableWrapper
import androidx.core.graphics.drawable.DrawableCompat
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.play.R

/**
 * A null context throws at construction because of the non-null assertion.
 */
class PlayerSeekBarNew(context: Context?, attrs: AttributeSet?) : PlayerSeekBar(context!!, attrs),
    SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the value progress had just before the most recent setProgress call.
     */
    var lastProgress = 0
        private set
    private var expandAnimator: ValueAnimator? = null
    private var shrinkAnimator: ValueAnimator? = null
    /**
     * Current thumb circle radius in px, read by ThumbDrawable on each draw and written by both
     * animators.
     */
    private var thumbRadius = minThumbSize
    private var thumbColor = Color.WHITE
    private var externalListener: OnSeekBarChangeListener? = null
    private var dispatchTouch = true
    private val tag = "seekBar"

    private var baseThumb: Drawable
    private var currentThumb: Drawable? = null
    var refrainPosition = -1
        private set

    init {
        // mutate gives this bar its own drawable state. The wrapper then draws only a circle, so
        // the resource's own image is never painted.
        baseThumb = getContext().resources.getDrawable(R.drawable.live_player_seekbar_thumb).mutate()
        baseThumb = ThumbDrawable(baseThumb)
        thumb = baseThumb
        // Goes through super because the override below only stores an external listener; routing
        // this call through it would make the bar forward events to itself.
        super.setOnSeekBarChangeListener(this)
    }

    private fun prepareExpandAnimator() {
        if (expandAnimator == null) {
            // Built once, on the first drag: 200 ms from the small to the large radius.
            expandAnimator = ValueAnimator.ofInt(minThumbSize, maxThumbSize).apply {
                duration = 200
                interpolator = AccelerateInterpolator()
                addUpdateListener { animation: ValueAnimator -> onExpandUpdate(animation) }

            }
        }
    }

    private fun onExpandUpdate(thumbAnimator: ValueAnimator) {
        thumbRadius = thumbAnimator.animatedValue as Int
        invalidateDrawable(baseThumb)
    }

    private fun prepareShrinkAnimator() {
        if (shrinkAnimator == null) {
            // The animator is built only once, and its start value is set to the current
            // thumbRadius on every release.
            shrinkAnimator = ValueAnimator.ofInt(thumbRadius, minThumbSize).apply {
                duration = 200
                interpolator = AccelerateInterpolator()
                addUpdateListener { animation: ValueAnimator -> onShrinkUpdate(animation) }
            }
        }
        // For example, if a drag ends while the expand run is at 5 px, the shrink runs from 5 px
        // down to the minimum instead of jumping.
        shrinkAnimator!!.setIntValues(thumbRadius, minThumbSize)
    }

    private fun onShrinkUpdate(thumbAnimator: ValueAnimator) {
        thumbRadius = thumbAnimator.animatedValue as Int
        invalidateDrawable(baseThumb)
    }

    private fun cancelExpandAnimator() {
        // Stops the expand run so it and the shrink run never write thumbRadius at the same time.
        if (expandAnimator != null && expandAnimator!!.isStarted) {
            expandAnimator!!.cancel()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        externalListener?.onProgressChanged(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        prepareExpandAnimator()
        // Non-null here because prepareExpandAnimator just built it if it was absent.
        expandAnimator!!.start()
        externalListener?.onStartTrackingTouch(seekBar)

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        cancelExpandAnimator()
        prepareShrinkAnimator()
        shrinkAnimator!!.start()
        externalListener?.onStopTrackingTouch(seekBar)
    }

    @Synchronized
    override fun setMax(max: Int) {
        super.setMax(max)
        // Requires the progress drawable to be a LayerDrawable, or the cast throws. The refrain
        // layer gets the new max without an immediate redraw.
        val layerDrawable = progressDrawable as LayerDrawable
        val drawable = layerDrawable.findDrawableByLayerId(android.R.id.progress)
        if (drawable is RefrainProgressDrawable) {
            drawable.setMax2(max)
        }
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        // Read before super so that lastProgress keeps the previous value.
        lastProgress = this.progress
        super.setProgress(progress)
    }


    fun setProgressColor(color: Int) {
        val layerDrawable = progressDrawable as LayerDrawable
        // Tints only the progress layer; the other layers keep their colours.
        tint(layerDrawable.findDrawableByLayerId(android.R.id.progress), ColorStateList.valueOf(color))
    }

    fun setRefrainPosition(refrainStartPosition: Int) {
        this.refrainPosition = refrainStartPosition
        // Mutating the layer list and the progress layer keeps the change from reaching other
        // views that share the same drawable state.
        val layerDrawable = progressDrawable.mutate() as LayerDrawable
        val progress =
            layerDrawable.findDrawableByLayerId(android.R.id.progress).mutate()
        // The layer is wrapped once; later calls reuse the existing wrapper and only pass it the
        // start position, as its progress position, together with the current max.
        if (progress !is RefrainProgressDrawable) {
            layerDrawable.setDrawableByLayerId(
                android.R.id.progress,
                RefrainProgressDrawable(progress)
            )
        }
        (layerDrawable.findDrawableByLayerId(android.R.id.progress) as RefrainProgressDrawable).setRefrainRange(
            refrainStartPosition,
            max
        )
    }

    override fun setThumb(thumb: Drawable) {
        // The previous thumb's bounds are copied to the new one so it keeps its place until the
        // next layout.
        val bounds = currentThumb?.bounds
        super.setThumb(thumb)
        currentThumb = thumb
        if (bounds != null) {
            thumb.bounds = bounds
        }
        // Thumb offset is reset to 3 dp on every thumb change.
        thumbOffset = NeteaseMusicUtils.dip2px(3.0f)

    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // With the switch off, the event never reaches the seek bar and is reported as not
        // handled.
        return dispatchTouch && super.dispatchTouchEvent(event)
    }

    fun setDispatchTouchSwitch(on: Boolean) {
        dispatchTouch = on
    }

    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        // Only stored; the bar stays registered as its own listener and forwards each event to
        // this one.
        externalListener = l
    }

    @SuppressLint("RestrictedApi")
    inner class ThumbDrawable(drawable: Drawable?) : DrawableWrapper(drawable) {
        private val paint: Paint = Paint()
            private var constantState: ThumbConstantState? = null

        override fun draw(canvas: Canvas) {
            // Ignores the wrapped drawable and paints a filled circle centred in the thumb bounds.
            paint.color = thumbColor
            canvas.drawCircle(
                bounds.centerX().toFloat(),
                bounds.centerY().toFloat(),
                thumbRadius.toFloat(),
                paint
            )
        }

        /**
         * The state is created once and reused. newDrawable wraps the same drawable.
         */
        override fun getConstantState(): ConstantState {
            if (constantState == null) {
                constantState = ThumbConstantState()
            }
            return constantState!!
        }

        /**
         * Copies made from this state are tied to the same seek bar's radius and colour.
         */
        inner class ThumbConstantState : ConstantState() {
            override fun newDrawable(): Drawable {
                return ThumbDrawable(drawable)
            }

            override fun getChangingConfigurations(): Int {
                return 0
            }
        }

        init {
            paint.isAntiAlias = true
            paint.color = thumbColor
        }
    }

    @SuppressLint("RestrictedApi")
    class RefrainProgressDrawable(drawable: Drawable?) : DrawableWrapper(drawable) {
        private var refrainStart = 0
        private var refrainEnd = 0
        private var max = 0
        private val barWidth = NeteaseMusicUtils.dip2px(3.0f)
        private val gap = NeteaseMusicUtils.dip2px(4.0f)
        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rect: RectF = RectF()
        private var progressPosition = 0
        private var constantState: ProgressConstantState? = null
        override fun draw(canvas: Canvas) {
            val width = bounds.width()
            // With no refrain range set, the wrapped layer is drawn whole. Otherwise it is clipped
            // to start at the range start pixel, and short rounded bars, barWidth wide and gap
            // tall, mark both range ends.
            if (refrainStart == 0 && refrainEnd == 0) {
                super.draw(canvas)
            } else {
                // Positions map to pixels as value * width / max, with 0 when max is 0; e.g. 50000
                // of 200000 on an 800 px track gives 200.
                val startPixel =
                    if (max == 0) 0 else refrainStart * width / max
                canvas.save()
                canvas.clipRect(startPixel, 0, width, bounds.height())
                super.draw(canvas)
                canvas.restore()
                var center = bounds.centerY()
                rect[startPixel.toFloat(), (center - gap / 2).toFloat(), (startPixel + barWidth).toFloat()] =
                    (center + gap / 2).toFloat()
                canvas.drawRoundRect(rect, (barWidth / 2).toFloat(), (barWidth / 2).toFloat(), paint)
                val endPixel =
                    if (max == 0) 0 else refrainEnd * width / max
                center = bounds.centerY()
                rect[endPixel.toFloat(), (center - gap / 2).toFloat(), (endPixel + barWidth).toFloat()] =
                    (center + gap / 2).toFloat()
                canvas.drawRoundRect(rect, (barWidth / 2).toFloat(), (barWidth / 2).toFloat(), paint)
            }
            val progressPosition = progressPosition
            // Draws the layer again from the progress position's pixel to the right edge and puts
            // a dot of barWidth diameter at that pixel. The default position 0 places it at the
            // left edge.
            if (progressPosition >= 0) {
                val progressPixel =
                    if (max == 0) 0 else progressPosition * width / max
                canvas.save()
                canvas.clipRect(progressPixel, 0, width, bounds.height())
                super.draw(canvas)
                canvas.restore()
                canvas.drawCircle(
                    (progressPixel + barWidth / 2).toFloat(),
                    bounds.centerY().toFloat(),
                    (barWidth / 2).toFloat(),
                    paint
                )
            }
        }

        /**
         * Stores the position and max and requests a redraw.
         */
        fun setRefrainRange(progressPosition: Int, max: Int) {
            this.progressPosition = progressPosition
            this.max = max
            invalidateSelf()
        }

        fun setMax2(max: Int) {
            // Unlike setRefrainRange, this does not request a redraw.
            this.max = max
        }

        override fun getConstantState(): ConstantState {
            if (constantState == null) {
                constantState = ProgressConstantState()
            }
            return constantState!!
        }

        inner class ProgressConstantState : ConstantState() {
            override fun newDrawable(): Drawable {
                return RefrainProgressDrawable(drawable)
            }

            override fun getChangingConfigurations(): Int {
                return 0
            }
        }

        init {
            paint.color = Color.WHITE
        }
    }

    companion object {
        /**
         * Thumb radius limits, converted from dp once when the companion is first used.
         */
        private val minThumbSize = NeteaseMusicUtils.dip2px(3.0f)
        private val maxThumbSize = NeteaseMusicUtils.dip2px(7.5f)
        fun tint(drawable: Drawable?, colors: ColorStateList?): Drawable? {
            if (drawable == null) {
                return null
            }
            // Remembers the callback of the innermost drawable, then wraps the mutated drawable
            // and applies the tint list. If wrapping moved that callback, it is restored and its
            // owner is asked to redraw.
            val originDrawable = DrawableCompat.unwrap<Drawable>(drawable)
            val cb = originDrawable.callback
            val wrapper = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTintList(wrapper, colors)
            if (cb != null && originDrawable.callback !== cb) {
                originDrawable.callback = cb
                cb.invalidateDrawable(originDrawable)
            }
            return wrapper
        }
    }
}
