package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable

/**
 * The stroke of a shape drawable: its colour (or colour list) and width in pixels. Factories take
 * the width in dp (1dp when left out). On its own it builds a shape with only this stroke.
 */
class StrokeSpec private constructor(
    val color: Int,
    val width: Int,
    val colorStateList: ColorStateList?
) : ImplicitBase() {

    override fun build(): Drawable = GradientDrawableBuilder.ofStroke(this).build()

    fun corner(corner: CornerRadius): GradientDrawableBuilder = GradientDrawableBuilder.ofStrokeCorner(this, corner)

    fun withCorner(corner: CornerRadius): GradientDrawableBuilder = corner(corner)

    companion object Strokes {

        private fun px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

        @JvmStatic
        fun of(color: Int): StrokeSpec = StrokeSpec(color, px(1f), null)

        @JvmStatic
        fun of(color: Int, widthDp: Float): StrokeSpec = StrokeSpec(color, px(widthDp), null)

        @JvmStatic
        fun create(color: Int, widthDp: Float): StrokeSpec = of(color, widthDp)

        @JvmStatic
        fun ofColor(color: Int): StrokeSpec = of(color)

        @JvmStatic
        fun ofColorList(colors: ColorStateList, widthDp: Float): StrokeSpec = StrokeSpec(colors.defaultColor, px(widthDp), colors)
    }
}
