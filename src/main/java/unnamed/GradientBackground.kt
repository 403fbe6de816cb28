/*
 * Builds a GradientDrawable from up to three colors, an angle, a center percentage and four corner
 * radii. createDrawable picks the kind of fill from which colors are nonzero, maps the angle to
 * one of eight orientations, then applies the radii. With no start color it returns null.
 */
package unnamed

import android.graphics.drawable.GradientDrawable

class GradientBackground(
    private val startColor: Int = 0,
    private val centerColor: Int = 0,
    private val endColor: Int = 0,
    private val angle: Int = 0,
    private val center: Int = 0,
    private val radiusTopLeft: Float = 0f,
    private val radiusTopRight: Float = 0f,
    private val radiusBottomLeft: Float = 0f,
    private val radiusBottomRight: Float = 0f
) {
    private fun applyCornerRadii(drawable: GradientDrawable): GradientDrawable {
        // GradientDrawable expects 8 values: 2 per corner (x,y)
        val radii = floatArrayOf(
            radiusTopLeft, radiusTopLeft,          // Top-left
            radiusTopRight, radiusTopRight,        // Top-right
            radiusBottomRight, radiusBottomRight,  // Bottom-right
            radiusBottomLeft, radiusBottomLeft     // Bottom-left
        )
        drawable.cornerRadii = radii
        return drawable
    }

    /**
     * Brings any angle, negatives included, into 0..359 and then into a 45-degree sector; for
     * example -90 gives ((-90 % 360) + 360) % 360 = 270, which maps to RIGHT_LEFT.
     */
    private fun toOrientation(degrees: Int): GradientDrawable.Orientation {
        return when ((degrees % 360 + 360) % 360) {
            in 0..44 -> GradientDrawable.Orientation.BOTTOM_TOP
            in 45..89 -> GradientDrawable.Orientation.BL_TR
            in 90..134 -> GradientDrawable.Orientation.LEFT_RIGHT
            in 135..179 -> GradientDrawable.Orientation.TL_BR
            in 180..224 -> GradientDrawable.Orientation.TOP_BOTTOM
            in 225..269 -> GradientDrawable.Orientation.TR_BL
            in 270..314 -> GradientDrawable.Orientation.RIGHT_LEFT
            in 315..359 -> GradientDrawable.Orientation.BR_TL
            else -> GradientDrawable.Orientation.BOTTOM_TOP
        }
    }

    fun createDrawable(): GradientDrawable? {
        val drawable = when {
            // A color of 0 counts as unset here, so transparent black cannot serve as a stop.
            startColor != 0 && centerColor != 0 && endColor != 0 -> {
                // Three-color gradient
                GradientDrawable(
                    toOrientation(angle),
                    intArrayOf(startColor, centerColor, endColor)
                ).apply {
                    // center is a percentage: 30 gives 0.3, while 0 or a negative value falls back
                    // to the midpoint 0.5. The same ratio is used for x and y.
                    val centerRatio = if (center > 0) center / 100f else 0.5f
                    setGradientCenter(centerRatio, centerRatio)
                }
            }
            // When end is 0, the center color becomes the last stop. An end color without a center
            // color is ignored.
            startColor != 0 && centerColor != 0 -> {
                // Two-color gradient (start to center)
                GradientDrawable(
                    toOrientation(angle),
                    intArrayOf(startColor, centerColor)
                )
            }
            // Reached with only a start color, or with start and end but no center: a solid fill.
            startColor != 0 -> {
                // Solid color
                GradientDrawable().apply {
                    setColor(startColor)
                }
            }
            else -> null
        }

        return drawable?.let { applyCornerRadii(it) }
    }
}
