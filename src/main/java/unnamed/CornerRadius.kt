package unnamed

import android.content.res.Resources

/**
 * Corner radii of a shape drawable. Every factory takes dp and stores pixels: [radius] for one
 * radius on all corners, or [radii] (top-left, top-right, bottom-right, bottom-left, each as an
 * x/y pair) when the corners differ.
 */
class CornerRadius private constructor(val radius: Float, val radii: FloatArray?) {

    companion object Corners {

        private fun px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

        @JvmStatic
        fun all(dp: Float): CornerRadius = CornerRadius(px(dp), null)

        @JvmStatic
        fun of(dp: Float): CornerRadius = all(dp)

        @JvmStatic
        fun radius(dp: Float): CornerRadius = all(dp)

        @JvmStatic
        fun fromDp(dp: Float): CornerRadius = all(dp)

        @JvmStatic
        fun dp(dp: Float): CornerRadius = all(dp)

        @JvmStatic
        fun corner(dp: Float): CornerRadius = all(dp)

        @JvmStatic
        fun of(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): CornerRadius {
            val tl = px(topLeft)
            val tr = px(topRight)
            val br = px(bottomRight)
            val bl = px(bottomLeft)
            return CornerRadius(0f, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl))
        }

        @JvmStatic
        fun create(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): CornerRadius =
            of(topLeft, topRight, bottomRight, bottomLeft)

        @JvmStatic
        fun cornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): CornerRadius =
            of(topLeft, topRight, bottomRight, bottomLeft)

        operator fun invoke(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): CornerRadius =
            of(topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * A shape with these corners, filled as [solid] says.
     */
    fun withFill(solid: GradientBuilder): GradientDrawableBuilder = GradientDrawableBuilder.ofSolidCorner(solid, this)
}
