/*
 * Turns CMBackground view attributes into a background drawable. fromAttributes reads line, color,
 * radius and ripple values and hands them to createDrawable. createDrawable builds a
 * DividerDrawable for the normal state and pairs it with a pressed DividerDrawable through
 * ThemeUtils.newSelector when a pressed color is set. When a ripple color is also set, it wraps
 * that selector in a RippleDrawable.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import com.netease.cloudmusic.utils.ThemeUtils

internal object CmBackgroundDrawables {

    @JvmStatic
    fun fromAttributes(context: Context, attrs: AttributeSet): Drawable? {
        // Default style attribute and default style resource are both 0, so values come only from
        // attrs and the theme.
        val array = context.obtainStyledAttributes(attrs, StyleableRes.CMBackground,
                                                   0, 0)
        val lineWidth = array.getDimensionPixelSize(
            StyleableRes.CMBackground_cmLineWidth, 0)
        val lineColor = array.getColor(
            StyleableRes.CMBackground_cmLineColor, Color.TRANSPARENT)
        val linePaddingLeft =
            array.getDimensionPixelSize(
                StyleableRes.CMBackground_cmLinePaddingLeft, 0)
        val radius = array.getColor(
            StyleableRes.CMBackground_cmBackgroundRadius, Color.TRANSPARENT)
        val backgroundColor = array.getColor(
            StyleableRes.CMBackground_cmBackgroundColor, Color.TRANSPARENT)
        val pressedBackgroundColor = array.getColor(
            StyleableRes.CMBackground_cmPressedBackgroundColor,
            Color.TRANSPARENT)
        val rippleColor = array.getColor(StyleableRes.CMBackground_cmRippleColor,
                                         Color.TRANSPARENT)
        val rippleMask = array.getColor(StyleableRes.CMBackground_cmRippleMask,
                                        Color.TRANSPARENT)
        // Recycled after every read and before return, since a TypedArray can't be read once
        // recycled.
        array.recycle()
        return createDrawable(context, linePaddingLeft.toFloat(), lineColor,
                              lineWidth.toFloat(), backgroundColor,
                              pressedBackgroundColor, rippleColor,
                              rippleMask, radius.toFloat())
    }

    @JvmStatic
    fun createDrawable(context: Context, linePaddingLeft: Float, lineColor: Int, lineWidth: Float, backgroundColor: Int, pressedColor: Int, rippleColor: Int, rippleMask: Int, radius: Float): Drawable? {
        var drawable: Drawable? = null
        // The result is null only when linePaddingLeft is negative and both colors are
        // transparent, e.g. linePaddingLeft -1f with transparent background and pressed colors.
        if (linePaddingLeft >= 0 || backgroundColor != Color.TRANSPARENT || pressedColor != Color.TRANSPARENT) {
            val normalDrawable = DividerDrawable(linePaddingLeft, lineColor, lineWidth, backgroundColor, radius)
            // With no pressed color the ripple color is ignored: pressedColor TRANSPARENT with
            // rippleColor red gives a plain DividerDrawable.
            if (pressedColor == Color.TRANSPARENT) {
                drawable = normalDrawable
            } else {
                // The pressed variant shares line padding, line color, width and radius with the
                // normal one and differs only in fill color.
                val dReal: Drawable = ThemeUtils.newSelector(
                    context, normalDrawable, DividerDrawable(
                        linePaddingLeft, lineColor, lineWidth,
                        pressedColor, radius), null, null, null)
                // The ripple uses the selector as its content and a ColorDrawable of rippleMask as
                // its mask.
                if (rippleColor != Color.TRANSPARENT) {
                    drawable = RippleDrawable(ColorStateList.valueOf(rippleColor), dReal,
                                              ColorDrawable(rippleMask))
                } else {
                    drawable = dReal
                }
            }
        }
        return drawable
    }
}
