/*
 * A text span that paints characters with a horizontal linear gradient from startColor to
 * endColor.
 */
package unnamed

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class GradientSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val lineWidth: Float,
) : CharacterStyle(), UpdateAppearance {

    /**
     * Implementing UpdateAppearance marks the span as changing only appearance, so a redraw
     * without relayout is enough.
     */
    override fun updateDrawState(paint: TextPaint?) {
        // The gradient runs from x=0 to x=lineWidth and then repeats, so with lineWidth 100 the
        // colour cycle restarts every 100 px along the line.
        paint!!.shader =
            LinearGradient(
                0F, 0F, lineWidth, 0F, startColor, endColor, Shader.TileMode.REPEAT
            )
    }
}
