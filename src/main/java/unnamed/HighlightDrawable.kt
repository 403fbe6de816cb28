/*
 * Draws a green 2dp stroke outline around one rectangle. setHighlight replaces the rectangle and
 * triggers a redraw, and a null rectangle draws nothing. Alpha and color filter go to the single
 * paint.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.netease.cloudmusic.utils.dpF

class HighlightDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var highlight: FloatRect? = null

    init {
        paint.color = Color.GREEN
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpF(2)
    }

    fun setHighlight(rect: FloatRect?) {
        this.highlight = rect
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        highlight?.also {
            // The origin and size become the left, top, right and bottom edges. For example,
            // origin (10,20) with size 30x40 draws from (10,20) to (40,60).
            canvas.drawRect(it.originX, it.originY, it.originX + it.width, it.originY + it.height, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent because only an outline is painted and the rest stays
        // see-through.
        return PixelFormat.TRANSLUCENT
    }
}
