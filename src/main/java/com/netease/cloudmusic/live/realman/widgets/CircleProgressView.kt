/*
 * Draws a ring progress indicator: a full background circle with a foreground arc on top whose
 * sweep is the current progress. Callers give percentages, and setProgress and animateProgress
 * turn these into degrees stored in progress, the one value onDraw reads for the sweep. configure
 * sets the stroke, colors, cap and start angle and rebuilds both paints, while onMeasure rebuilds
 * the square drawing rect.
 */
package com.netease.cloudmusic.live.realman.widgets

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import kotlin.math.min

class CircleProgressView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object

    /**
     * Holds the sweep in degrees, not percent, so 0 to 100% maps to 0 to 360. The JVM setter name
     * is changed so it does not clash with the public setProgress(Float).
     */
    @set:JvmName("setProgressDegrees")
    private var progress = 0f

    /**
     * progressColor
     *
     */
    private var fgColor = "#FFFE1930"

    /**
     * backgroundColor
     *
     */
    private var bgColor = "#8FFFFFFF"

    /**
     * strokeWidth
     *
     */
    private var strokeWidth = 0f

    /**
     * roundCap
     *
     */
    private var roundCap = true

    /**
     * startAngle
     *
     */
    private var startAngle = -90f

    /**
     * autoAnimate
     *
     */
    private var autoAnimate = true

    /**
     * Only one animation is kept: animateProgress cancels a running one, and cancelAnimation
     * clears the field to null.
     */
    private var animator: ValueAnimator? = null

    private val fgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val rectF by lazy {
        RectF()
    }

    /**
     * Builds both paints from the default colors; strokeWidth is still 0 here, which Android draws
     * as a hairline until configure sets a width.
     */
    init {
        updatePaints()
    }

    interface ProgressListener {
        @SuppressLint("NoCommentError")
        fun onProgress(progress: Float)
    }

    private fun updatePaints() {
        applyPaint(bgPaint, bgColor)
        applyPaint(fgPaint, fgColor)
    }

    /**
     * Color.parseColor throws on a string it cannot parse, so a bad color string fails here.
     */
    private fun applyPaint(paint: Paint, color: String) {
        paint.color = Color.parseColor(color)
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
    }

    /**
     * Insets the square by half the stroke so the stroke stays inside the view; for example, size
     * 100 and stroke 10 give a rect from 5 to 95.
     */
    private fun updateRect() {
        val size = min(measuredWidth, measuredHeight)
        rectF.run {
            left = strokeWidth / 2
            top = strokeWidth / 2
            right = (size - strokeWidth / 2)
            bottom = (size - strokeWidth / 2)
        }
    }

    fun configure(
        mWidth: Float = 0f,
        fgColor: String = "#FFFE1930",
        bgColor: String = "#8FFFFFFF",
        mStartAngle: Float = -90f,
        mAutoAnimate: Boolean = true,
        mRoundCap: Boolean = true
    ) {
        strokeWidth = mWidth
        this.fgColor = fgColor
        this.bgColor = bgColor
        roundCap = mRoundCap
        startAngle = mStartAngle

        // Only the paints are rebuilt here; rectF keeps its old inset until the next measure.
        updatePaints()
    }

    /**
     * 取消动画
     *
     */
    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * animate progress
     *
     * @param fromProgress 为 Float 格式的 progress 百分比, 比如传入 63, 代表 63%(63 / 100)
     * @param toProgress 为 Float 格式的 progress 百分比, 比如传入 63, 代表 63%(63 / 100)
     * @param duration 过度周期
     * @param interpolator 插值器, 参考 @see [LinearInterpolator.getInterpolation]
     * @param listener 当前进度监听
     *
     */
    fun animateProgress(fromProgress: Float = 0f, toProgress: Float = 100f, duration: Long, interpolator: Interpolator = LinearInterpolator(), listener: ProgressListener? = null) {

        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
        }

        // Works in degrees, so an input of 63 becomes 226.8.
        val fromDegrees = fromProgress.toDegrees()
        val toDegrees = toProgress.toDegrees()

        // maxVal converts degrees back to a percentage, so maxVal is 100 / 360
        // and a value of 360 is reported as 100.
        val maxVal = 100f / 360f

        animator = ValueAnimator.ofFloat(fromDegrees, toDegrees).apply {
            this.interpolator = interpolator
            this.duration = duration
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
                listener?.onProgress(maxVal * progress)
                // Ends the animation once the target is reached, which also clears animator.
                if (progress == toDegrees) cancelAnimation()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The background ring covers the whole circle, and the foreground arc sweeps progress
        // degrees clockwise from startAngle, where -90 is the top.
        canvas?.drawArc(rectF, 0f, 360f, false, bgPaint)
        canvas?.drawArc(rectF, startAngle, progress, false, fgPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateRect()
    }

    fun setProgress(p: Float) {
        progress = p.toDegrees()
        invalidate()
    }

    private fun Float.toDegrees() = this * 360f / 100f

    /**
     * Changes only the paint, not fgColor, so a later configure resets the color to fgColor.
     */
    fun setProgressColor(color: String) {
        applyPaint(fgPaint, color)
    }

}
