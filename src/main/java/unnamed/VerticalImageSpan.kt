package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span drawn centred on the text of its line, with marginLeft and marginRight pixels of
 * space on either side. The drawable's bounds give its size. A drawable taller than the text makes
 * the line taller by the same amount above and below.
 */
class VerticalImageSpan(
    drawable: Drawable,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0
) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            val center = (font.ascent + font.descent) / 2
            val half = bounds.height() / 2
            fm.ascent = minOf(font.ascent, center - half)
            fm.descent = maxOf(font.descent, center + half)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return marginLeft + bounds.right + marginRight
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val font = paint.fontMetricsInt
        val transY = y + (font.ascent + font.descent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x + marginLeft, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
