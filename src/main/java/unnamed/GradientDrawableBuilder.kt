/*
 * Assembles a GradientDrawable from three optional parts: corner radii, a fill and a stroke, set
 * through properties or the companion factories. build reads them when it is called, so later
 * property changes affect only drawables built afterwards. Any part left null leaves that aspect
 * of the drawable at its default.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

open class GradientDrawableBuilder : ImplicitBase() {

    open var corner: CornerRadius? = null

    open var stroke: StrokeSpec? = null

    open var solid: GradientBuilder? = null

    override fun build(): Drawable {
        return GradientDrawable().apply {

            // When both exist, the per-corner radii array wins over the single radius.
            corner?.let {
                if (it.radii != null) {
                    cornerRadii = it.radii
                } else {
                    cornerRadius = it.radius
                }
            }

            // Fill priority: a color state list first, then gradient colors with their
            // orientation, then the plain solid color.
            solid?.let {
                if (it.colorStateList != null) {
                    color = it.colorStateList
                } else if (it.gradientColors != null) {
                    colors = it.gradientColors
                    orientation = it.orientation
                } else {
                    setColor(it.solidColor)
                }
            }

            // The stroke width always comes from the spec; its color state list, when present,
            // replaces the single color.
            stroke?.let {
                if (it.colorStateList != null) {
                    setStroke(
                        it.width, it.colorStateList
                    )
                } else {
                    setStroke(
                        it.width, it.color
                    )
                }
            }
        }
    }

    open fun withCorner(corner: CornerRadius): GradientDrawableBuilder = ShapeDsl.attachCorner(this, corner)

    open fun withStroke(stroke: StrokeSpec): GradientDrawableBuilder = ShapeDsl.combine(this, stroke)

    companion object {

        fun ofSolid(solid: GradientBuilder): GradientDrawableBuilder =
            GradientDrawableBuilder().also { it.solid = solid }

        // A null corner keeps the default square corners, since build skips it.
        fun ofSolidCorner(solid: GradientBuilder, corner: CornerRadius?): GradientDrawableBuilder =
            GradientDrawableBuilder().also {
                it.solid = solid
                it.corner = corner
            }

        fun ofSolidStroke(solid: GradientBuilder, stroke: StrokeSpec): GradientDrawableBuilder =
            GradientDrawableBuilder().also {
                it.solid = solid
                it.stroke = stroke
            }

        fun ofStroke(stroke: StrokeSpec): GradientDrawableBuilder =
            GradientDrawableBuilder().also { it.stroke = stroke }

        fun ofStrokeCorner(stroke: StrokeSpec, corner: CornerRadius): GradientDrawableBuilder =
            GradientDrawableBuilder().also {
                it.stroke = stroke
                it.corner = corner
            }
    }
}
