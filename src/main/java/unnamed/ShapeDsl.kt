/*
 * Static factories and merge rules for shape drawable specs. Colour, gradient, stroke and corner
 * specs are created one by one, then combine and attachCorner fold pieces into a
 * GradientDrawableBuilder, and two fills become a LayeredDrawableBuilder. Several paths mutate and
 * return the builder passed in rather than making a new one, so anyone holding that builder sees
 * the change.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * 构建并组合形状 Drawable 规格的辅助方法
 */
class ShapeDsl {
    companion object {
        @JvmStatic fun solidColor(startColor: Int): GradientBuilder = GradientBuilder.solid(startColor)
        @JvmStatic fun gradientColors(startColor: Int, endColor: Int): GradientBuilder = GradientBuilder.gradient(startColor, endColor)
        @JvmStatic fun gradientColorsOriented(startColor: Int, endColor: Int, orientation: Int): GradientBuilder = GradientBuilder.gradientWithOrientation(startColor, endColor, orientation)
        @JvmStatic fun strokeColor(color: Int): StrokeSpec = StrokeSpec.of(color)
        @JvmStatic fun stroke(color: Int, width: Float): StrokeSpec = StrokeSpec.of(color, width)
        @JvmStatic fun cornerRadius(radius: Float): CornerRadius = CornerRadius.of(radius)
        @JvmStatic fun cornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): CornerRadius = CornerRadius.of(topLeft, topRight, bottomRight, bottomLeft)
        fun getColor(@ColorRes color: Int): Int = ContextCompat.getColor(ApplicationWrapper.getInstance(), color)
        fun withCorner(solid: GradientBuilder, corner: CornerRadius): GradientDrawableBuilder = GradientDrawableBuilder.ofSolidCorner(solid, corner)
        @JvmStatic fun withStroke(solid: GradientBuilder, stroke: StrokeSpec): GradientDrawableBuilder = GradientDrawableBuilder.ofSolidStroke(solid, stroke)

        /**
         * Merges two pieces by their runtime types, and argument order matters. A builder plus a
         * stroke sets that stroke on the builder. A builder plus a fill pairs the builder with a
         * new fill reusing the builder's corner. A fill followed by a builder puts the builder
         * first. A stroke first with anything but a builder or fill yields a stroke-only builder.
         * For example, combine(solidColor(c), stroke(k, 2f)) gives ofSolidStroke of the two.
         * Unlisted types throw AppRuntimeException2.
         */
        fun combine(one: ImplicitBase, other: ImplicitBase): GradientDrawableBuilder {
            return when (one) {
                is GradientDrawableBuilder -> when (other) {
                    is StrokeSpec -> one.apply { stroke = other }
                    is GradientBuilder -> LayeredDrawableBuilder(one, GradientDrawableBuilder.ofSolidCorner(other, one.corner))
                    is GradientDrawableBuilder -> LayeredDrawableBuilder(one, other)
                    else -> throw AppRuntimeException2()
                }
                is StrokeSpec -> when (other) {
                    is GradientDrawableBuilder -> other.apply { stroke = one }
                    is GradientBuilder -> GradientDrawableBuilder.ofSolidStroke(other, one)
                    else -> GradientDrawableBuilder.ofStroke(one)
                }
                is GradientBuilder -> when (other) {
                    is GradientBuilder -> LayeredDrawableBuilder(GradientDrawableBuilder.ofSolid(one), GradientDrawableBuilder.ofSolid(other))
                    is StrokeSpec -> GradientDrawableBuilder.ofSolidStroke(one, other)
                    is GradientDrawableBuilder -> LayeredDrawableBuilder(other, GradientDrawableBuilder.ofSolid(one))
                    else -> throw AppRuntimeException2()
                }
                else -> throw AppRuntimeException2()
            }
        }

        /**
         * Sets the corner in place on an existing builder, or wraps a bare fill or stroke in a new
         * builder carrying the corner. Any other type throws AppRuntimeException2.
         */
        @JvmStatic fun attachCorner(builder: ImplicitBase, corner: CornerRadius): GradientDrawableBuilder = when (builder) {
            is GradientDrawableBuilder -> builder.apply { this.corner = corner }
            is GradientBuilder -> GradientDrawableBuilder.ofSolidCorner(builder, corner)
            is StrokeSpec -> GradientDrawableBuilder.ofStrokeCorner(builder, corner)
            else -> throw AppRuntimeException2()
        }
    }
}
