/*
 * Draws a circular progress ring. A full oval in the second color forms the track, and an arc in
 * the main color is drawn over it with a sweep that follows the drawable level or an angle set
 * directly. The oval rectangle is recomputed on each bounds change, so intrinsic sizes set before
 * the bounds are applied decide whether the ring is centered at that size or fills the bounds.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

open class ArcProgressDrawable(
    private val color: Int,
    private val secondColor: Int,
    private val borderWidth: Float,
) : Drawable() {

    private var intrinsicWidth = 0
    private var intrinsicHeight = 0
    private var sweepAngle = 0f
    private var maxLevel = 100

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    private val ovalRect = RectF()

    fun setSweepAngle(currentSweepAngle: Float) {
        this.sweepAngle = currentSweepAngle
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        paint.color = secondColor
        canvas.drawOval(ovalRect, paint)
        val startAngle = 270f // 起始角度从顶部开始
        val sweepAngle = sweepAngle
        paint.color = color
        canvas.drawArc(ovalRect, startAngle, sweepAngle, false, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The ring is centered at intrinsic size only when the bounds are wider than a set
        // intrinsic width. For example, bounds 0..100 with intrinsic width 60 and border 4 give
        // left 0+20+2 = 22 and right 82. Otherwise the ring fills the bounds, inset by half the
        // stroke so the stroke stays inside them.
        if (bounds.width() > intrinsicWidth && intrinsicWidth > 0) {
            ovalRect.left = bounds.left + (bounds.width() - intrinsicWidth) / 2 + borderWidth / 2f
            ovalRect.top = bounds.top + (bounds.height() - intrinsicHeight) / 2 + borderWidth / 2f
            ovalRect.right = ovalRect.left + intrinsicWidth
            ovalRect.bottom = ovalRect.top + intrinsicHeight
        } else {
            ovalRect.left = bounds.left.toFloat() + borderWidth / 2
            ovalRect.right = bounds.right.toFloat() - borderWidth / 2
            ovalRect.top = bounds.top.toFloat() + borderWidth / 2
            ovalRect.bottom = bounds.bottom.toFloat() - borderWidth / 2
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        // With maxLevel 100, level 25 gives 25/100*360 = 90 degrees, and levels at or above 100
        // are capped at a full 360.
        val angle = level.toFloat() / maxLevel * 360
        setSweepAngle(if (angle >= 360f) 360f else angle)
        return super.onLevelChange(level)
    }

    fun setIntrinsicHeight(height: Int) {
        intrinsicHeight = height
    }

    fun setIntrinsicWidth(width: Int) {
        intrinsicWidth = width
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
