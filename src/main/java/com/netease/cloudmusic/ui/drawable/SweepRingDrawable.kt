/*
 * Draws a ring or a pill shape with a round-capped stroke or fill, painted with a sweep gradient.
 * applyConfig sets stroke width, style, colours and alpha, then marks the bounds dirty.
 * onBoundsChange also marks them dirty. draw rebuilds the inset rectangle and shader lazily
 * through updateBounds. It then draws a circular arc when the inset rectangle is square, and a
 * rounded rectangle otherwise.
 */
package com.netease.cloudmusic.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Paint.Cap
import android.graphics.Paint.Style
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable

class SweepRingDrawable : Drawable() {
    /**
     * A nonzero startColor takes precedence over colors and positions. A bgColor of 0 means no
     * background is drawn.
     */
    class Config2(
        val strokeWidth: Float,
        val bgColor: Int = 0,
        val bgAlpha: Int = 255,
        val startColor: Int = 0,
        val endColor: Int = 0,
        val alpha: Int = 255,
        val style: Style = Style.STROKE,
        val useCenter : Boolean = false,
        val colors: IntArray? = null,
        val positions: FloatArray? = null
    )

    private var backgroundColor = 0
    private var startColor = 0
    private var endColor = 0

    private var colors: IntArray? = null
    private var positions: FloatArray? = null
    
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint : Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Style.STROKE
        }
    }
    private var startAngle = 0f
    private var sweepAngle = 360f
    /**
     * Set by applyConfig and by bounds changes. Cleared once arcBounds and the shader are rebuilt
     * in draw.
     */
    private var boundsDirty = false
    private var useCenter = false
    private var alpha = 255
    private val arcBounds = RectF()

    init {
        paint.strokeCap = Cap.ROUND
        paint.style = Style.STROKE
    }

    private fun drawRing(canvas: Canvas, radius: Float) {
        canvas.save()
        // Turning by -90 degrees moves angle 0 of both drawArc and the gradient seam from the 3
        // o'clock position to the top.
        canvas.rotate(-90f, getCenterX(), getCenterY())
        if (backgroundColor != 0) {
            canvas.drawCircle(getCenterX(), getCenterY(), radius , backgroundPaint)
        }
        canvas.drawArc(arcBounds, startAngle, sweepAngle, useCenter, paint)
        canvas.restore()
    }

    private fun drawRoundedRect(canvas: Canvas) {
        // Half the height as the corner radius gives fully rounded ends.
        val radius = arcBounds.height() * 0.5f
        if (paint.color == 0 && paint.shader == null) {
            if (backgroundColor != 0) {
                canvas.drawRoundRect(arcBounds, radius, radius, backgroundPaint)
            }
        } else {
            canvas.drawRoundRect(arcBounds, radius, radius, paint)
        }
    }

    private fun updateBounds() : Boolean {
        if (boundsDirty) {
            boundsDirty = false
            // Example: 100x100 bounds with stroke 10 inset by 5 gives a 90x90 rectangle. The
            // ring's radius is 45, so the stroke's outer edge reaches the bounds.
            val strokeInset = if (paint.strokeWidth > 0 ) paint.strokeWidth * 0.5f else 0f
            arcBounds.set(bounds)
            arcBounds.inset(strokeInset, strokeInset)
            updateShader(arcBounds.centerX(), arcBounds.centerY())
        }
        // An empty rectangle, such as a stroke wider than the bounds, makes draw skip everything.
        return !arcBounds.isEmpty
    }

    private fun updateShader(centerX : Float, centerY : Float) {
        // A two-colour gradient from startColor to endColor, else a multi-stop gradient from
        // colors with optional positions, else no shader, so the paint's own colour is used.
        val shader = if (startColor != 0) {
            SweepGradient(centerX, centerY, startColor, endColor)
        } else if (colors != null ) {
            SweepGradient(centerX, centerY, colors!!, positions)
        } else {
            null
        }
        paint.shader = shader
    }

    @Suppress("unused")
    fun applyConfig(config: Config2) {
            paint.strokeWidth = config.strokeWidth
            backgroundColor = config.bgColor
            // The lazily created background paint is only touched when a background is wanted.
            if (backgroundColor != 0) {
                backgroundPaint.strokeWidth = paint.strokeWidth
                backgroundPaint.color = backgroundColor
                backgroundPaint.style = config.style
                backgroundPaint.alpha = config.bgAlpha
            }
            paint.style = config.style
            startColor = config.startColor
            endColor = config.endColor
            colors = config.colors
            positions = config.positions
            alpha = config.alpha
            paint.alpha = alpha
            useCenter = config.useCenter
            boundsDirty = true
    }

    override fun draw(canvas: Canvas) {
        if (updateBounds()) {
            // Exact float equality decides the shape, so only truly square bounds draw as a ring.
            if (arcBounds.width() == arcBounds.height()) {
                drawRing(canvas, arcBounds.width() * 0.5f)
            } else {
                drawRoundedRect(canvas)
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsDirty = true
    }

    override fun setAlpha(alpha: Int) {
        // Repeated values skip the redraw.
        if (alpha != this.alpha) {
            this.alpha = alpha
            paint.alpha = this.alpha
            invalidateSelf()
        }
    }

    /**
     * Colour filters are ignored.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    private fun getCenterX(): Float {
        return bounds.left + arcBounds.centerX()
    }

    private fun getCenterY(): Float {
        return bounds.top + arcBounds.centerY()
    }

    /**
     * Always translucent, since most of the bounds are left transparent.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
