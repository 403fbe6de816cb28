/*
 * A replacement span that draws its text range with a horizontal linear gradient across the given
 * colours and keeps the text vertically centred in the line. getSize reports the measured text
 * width and fills in empty font metrics from the paint. draw measures the same text, stretches the
 * gradient from x to x plus that width, and shifts the baseline.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan

class GradientSpan2(colorsList: List<Int>) : ReplacementSpan() {
    /**
     * Converted once to an array, because LinearGradient takes an IntArray.
     */
    private val colors: IntArray = colorsList.toIntArray()
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val realText = text.toString().substring(start, end)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE// 文字的颜色必须设置
        val width = paint.measureText(realText)
        // 创建一个线性渐变
        val shader: Shader = LinearGradient(x, 0f, x + width, 0f, colors, null, Shader.TileMode.CLAMP)
        val metrics = paint.fontMetricsInt
        // 创建一个渐变Paint
        paint.shader = shader
        // y需要对中
        val height = (metrics.ascent + y + metrics.descent + y) / 2 - (top + bottom) / 2
        canvas.drawText(realText, x, y - height.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val realText = text.subSequence(start, end).toString()
        val width = paint.measureText(realText).toInt()
        // Metrics are filled in only when the caller passed zero top and bottom values, so metrics
        // already set are left as they are.
        if (fm != null && fm.top == 0 && fm.bottom == 0) {
            val metrics = paint.fontMetricsInt
            fm.top = metrics.top
            fm.bottom = metrics.bottom
            fm.ascent = metrics.ascent
            fm.descent = metrics.descent
        }
        return width
    }

}
