/*
 * Text view that draws its text with a white outline by painting each character twice: first as a
 * stroke, then filled in the current text color. After each character the position advances by the
 * stroked glyph width. Each draw also sets the right padding to three stroke widths.
 */
package com.netease.cloudmusic.live.demo.sticker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.netease.cloudmusic.utils.appDisplayMetrics

class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * A 3 dp stroke width converted to pixels with the app display metrics.
     */
    private val strokeWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, appDisplayMetrics)

    private val strokePaint = TextPaint()
    override fun onDraw(canvas: Canvas) {
        setPadding(
            0, 0, StrokeTextView@ strokeWidth.toInt() * 3, 0
        )
        // Drawing starts one stroke width in from the left edge.
        var offset = StrokeTextView@ strokeWidth //offset

        // Copying the size, typeface and flags from the text paint keeps the outline glyphs lined
        // up with the fill.
        strokePaint.textSize = paint.textSize
        strokePaint.typeface = paint.typeface
        strokePaint.flags = paint.flags
        strokePaint.alpha = paint.alpha
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.WHITE //stroke color
        strokePaint.strokeWidth = StrokeTextView@ strokeWidth //stroke width

        val text = StrokeTextView@ text
        // super.onDraw is never called, so this loop is the only text rendering. All characters go
        // on one line at the first baseline, with no wrapping.
        for (index in text.indices) {
            val s = text[index].toString()
            val strWidth = strokePaint.measureText(s)
            //draw Stroked text
            canvas.drawText(s, offset, baseline.toFloat(), strokePaint)
            //draw text inside stroked
            paint.color = currentTextColor
            canvas.drawText(s, offset, baseline.toFloat(), paint)
            //adjust offset
            offset += strWidth
        }

    }
}
