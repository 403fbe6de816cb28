/*
 * Builds a Drawable from one of three color sources, which build() tries in a fixed order: a
 * ColorStateList, then a gradient color array, then a solid color. Most companion functions return
 * a new builder with one source set, and the theme variants first pass each color through
 * ShapeDsl.getColor. withCorner and withStroke hand this builder to ShapeDsl and return the
 * GradientDrawableBuilder it gives back.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class GradientBuilder : ImplicitBase() {

    var solidColor: Int = Color.TRANSPARENT

    var gradientColors: IntArray? = null

    var colorStateList: ColorStateList? = null
        private set

    var orientation: GradientDrawable.Orientation =
        GradientDrawable.Orientation.LEFT_RIGHT

    override fun build(): Drawable {
        // The list is tested first, so once a ColorStateList is set, gradientColors and solidColor
        // no longer affect the result.
        return if (colorStateList != null) {
            GradientDrawable().also {
                it.color = colorStateList
            }
        } else if (gradientColors != null) {
            // The !! is needed because a mutable property cannot be smart cast. With the default
            // LEFT_RIGHT, gradient(Color.RED, Color.BLUE) runs red at the left edge to blue at the
            // right.
            GradientDrawable(orientation, gradientColors!!)
        } else {
            // With neither list nor gradient set, the default solidColor gives a transparent
            // ColorDrawable.
            ColorDrawable(solidColor)
        }
    }

    fun withCorner(corner: CornerRadius): GradientDrawableBuilder {
        return ShapeDsl.attachCorner(this, corner)
    }

    fun withStroke(stroke: StrokeSpec): GradientDrawableBuilder {
        return ShapeDsl.combine(this, stroke)
    }

    companion object GradientBuilderFactory {

        @JvmStatic
        fun solid(color: Int): GradientBuilder {
            return GradientBuilder().apply {
                solidColor = color
            }
        }

        fun solidWithTheme(color: Int): GradientBuilder {
            return GradientBuilder().apply {
                this.solidColor = ShapeDsl.getColor(color)
            }
        }

        fun gradient(startColor: Int, endColor: Int): GradientBuilder {
            return GradientBuilder().apply {
                this.gradientColors = intArrayOf(startColor, endColor)
            }
        }

        fun gradientWithTheme(startColor: Int, endColor: Int): GradientBuilder {
            return GradientBuilder().apply {
                this.gradientColors = intArrayOf(ShapeDsl.getColor(startColor), ShapeDsl.getColor(endColor))
            }
        }

        fun gradientWithOrientation(
            startColor: Int,
            endColor: Int,
            orientation: Int
        ): GradientBuilder {
            return GradientBuilder().apply {
                this.gradientColors = intArrayOf(startColor, endColor)
                // Unlike gradientWithTheme, the colors here are stored as given and are not passed
                // through ShapeDsl.getColor.
                this.orientation = toOrientation(orientation)
            }
        }

        /**
         * Maps 0 to 7 onto the eight orientations, turning clockwise in 45-degree steps from TL_BR
         * round to LEFT_RIGHT. Any other value, such as 8 or -1, falls back to TL_BR, the same as
         * 0.
         */
        fun toOrientation(value: Int): GradientDrawable.Orientation {
            return when (value) {
                0 -> GradientDrawable.Orientation.TL_BR
                1 -> GradientDrawable.Orientation.TOP_BOTTOM
                2 -> GradientDrawable.Orientation.TR_BL
                3 -> GradientDrawable.Orientation.RIGHT_LEFT
                4 -> GradientDrawable.Orientation.BR_TL
                5 -> GradientDrawable.Orientation.BOTTOM_TOP
                6 -> GradientDrawable.Orientation.BL_TR
                7 -> GradientDrawable.Orientation.LEFT_RIGHT
                else -> GradientDrawable.Orientation.TL_BR
            }
        }
    }

}
