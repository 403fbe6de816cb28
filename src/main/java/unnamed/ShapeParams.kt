package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * The shape of a half-style background: a gradient from startColor to endColor at angle degrees
 * (counter-clockwise from left-to-right, in steps of 45), a stroke, and one radius per corner.
 */
class ShapeParams(
    private val startColor: Int,
    private val endColor: Int,
    private val angle: Int,
    private val strokeColor: Int,
    private val strokeWidth: Int,
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomLeftRadius: Float,
    private val bottomRightRadius: Float,
) {

    class Shape(
        /** Null when neither gradient colour is set. */
        val colors: IntArray?,
        val orientation: GradientDrawable.Orientation,
        val strokeColor: Int,
        val strokeWidth: Int,
        /** Eight values, two per corner, in the order top-left, top-right, bottom-right, bottom-left. */
        val radii: FloatArray,
    )

    fun build(): Shape {
        val colors = if (startColor != Color.TRANSPARENT || endColor != Color.TRANSPARENT) {
            intArrayOf(startColor, endColor)
        } else {
            null
        }
        val orientation = when (((angle % 360) + 360) % 360 / 45) {
            1 -> GradientDrawable.Orientation.BL_TR
            2 -> GradientDrawable.Orientation.BOTTOM_TOP
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.RIGHT_LEFT
            5 -> GradientDrawable.Orientation.TR_BL
            6 -> GradientDrawable.Orientation.TOP_BOTTOM
            7 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius,
        )
        return Shape(colors, orientation, strokeColor, strokeWidth, radii)
    }
}
