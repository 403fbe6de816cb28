/*
 * Drawable that strokes each rectangle in a replaceable list as a 1 dp red anti-aliased outline.
 * Alpha and the color filter apply to that single shared paint.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.netease.cloudmusic.utils.dpF

class RectOverlayDrawable : Drawable() {

    private var rects: List<FloatRect>? = null

    /**
     * Replacing the list triggers a redraw, and null clears the overlay.
     */
    fun setRects(value: List<FloatRect>?) {
        rects = value
        invalidateSelf()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = dpF(1)
    }

    override fun draw(canvas: Canvas) {
        rects?.forEach {
            // The far corner is the origin plus the size, so origin (10,20) with size 30×40 draws
            // to (40,60). Bounds do not offset the coordinates.
            canvas.drawRect(it.originX, it.originY, it.originX + it.width, it.originY + it.height, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
