/*
 * Draws an optional filled rounded rectangle over the whole bounds and an optional line along the
 * bottom edge, both through one shared Paint. Before each shape, draw sets that paint's color,
 * style and stroke width again. A color filter set on the drawable goes to the same paint, so it
 * tints both shapes. The constant state builds a new drawable from the five constructor values, so
 * each copy gets its own paint.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class DividerDrawable(
    val linePaddingLeft: Float,
    val lineColor: Int,
    val lineWidth: Float = 0f,
    val backgroundColor: Int = 0,
    val radius: Float = 0f,
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var constantState: DividerConstantState? = null

    override fun draw(canvas: Canvas) {
        // The background is skipped when its color is fully transparent, which is also the default
        // value 0.
        if (backgroundColor != Color.TRANSPARENT) {
            paint.color = backgroundColor
            paint.style = Paint.Style.FILL
            canvas.drawRoundRect(
                0f,
                0f,
                bounds.width().toFloat(),
                bounds.height().toFloat(),
                radius,
                radius,
                paint
            )
        }
        // A negative left padding turns the line off. Otherwise the line runs from that x to the
        // right edge, half a pixel above the bottom.
        if (linePaddingLeft >= 0) {
            paint.color = lineColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = lineWidth
            canvas.drawLine(
                linePaddingLeft,
                bounds.height() - 0.5f - 0,
                bounds.width().toFloat(),
                bounds.height() - 0.5f - 0,
                paint
            )
        }
    }

    override fun getConstantState(): ConstantState {
        // Created on the first call and reused on every later call.
        if (constantState == null) {
            constantState = DividerConstantState()
        }
        return constantState!!
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    inner class DividerConstantState : ConstantState() {
        override fun newDrawable(): Drawable {
            return DividerDrawable(linePaddingLeft, lineColor, lineWidth, backgroundColor, radius)
        }

        override fun getChangingConfigurations(): Int {
            return 0
        }
    }
}
