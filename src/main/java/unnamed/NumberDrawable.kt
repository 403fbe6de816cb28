package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * Draws a number such as "x12" centred in its bounds, in the look of a style: "army" for a
 * soldier count, "fight_single" for one hit's damage, "fight_total" for a room's total damage.
 */
class NumberDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }
    private var text: String = ""

    fun setNumber(style: String, number: String) {
        paint.color = when (style) {
            "army" -> Color.WHITE
            "fight_single" -> Color.rgb(0xFF, 0xD2, 0x4C)
            else -> Color.rgb(0xFF, 0x5A, 0x4C)
        }
        text = number
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (text.isEmpty() || b.isEmpty) {
            return
        }
        // The text fills the height, and shrinks to fit the width.
        paint.textSize = b.height() * 0.8f
        val width = paint.measureText(text)
        if (width > b.width()) {
            paint.textSize = paint.textSize * b.width() / width
        }
        val baseline = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, b.exactCenterX(), baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
