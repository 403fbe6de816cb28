package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Draws its text as a label: a rounded backgroundColor box holding the icon and the text, both in
 * textColor. gap is the space around and between them, and the corner radius, in pixels.
 */
class IconLabelSpan(
    @DrawableRes private val iconRes: Int,
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int,
    private val gap: Float
) : ReplacementSpan() {

    private val icon = ContextCompat.getDrawable(ApplicationWrapper.getInstance(), iconRes)?.mutate()

    private fun iconSize(paint: Paint): Int {
        val font = paint.fontMetricsInt
        return if (icon == null) 0 else font.descent - font.ascent
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val size = iconSize(paint)
        val textWidth = paint.measureText(text, start, end)
        val iconWidth = if (size > 0) size + gap else 0f
        // the line keeps the text's height, or a label alone on its line would be 0 px high
        fm?.let { paint.getFontMetricsInt(it) }
        return (gap + iconWidth + textWidth + gap).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val oldColor = paint.color
        val font = paint.fontMetricsInt
        val size = iconSize(paint)
        val width = getSize(paint, text, start, end, null).toFloat()
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, (y + font.ascent).toFloat(), x + width, (y + font.descent).toFloat()), gap, gap, paint)
        var left = x + gap
        if (icon != null && size > 0) {
            icon.setBounds(0, 0, size, size)
            icon.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            canvas.save()
            canvas.translate(left, (y + font.ascent).toFloat())
            icon.draw(canvas)
            canvas.restore()
            left += size + gap
        }
        paint.color = textColor
        canvas.drawText(text, start, end, left, y.toFloat(), paint)
        paint.color = oldColor
    }
}
