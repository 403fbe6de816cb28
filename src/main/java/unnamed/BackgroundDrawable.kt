/*
 * Builds Android background drawables from a BaseStyle's color, alpha, gradient colors, angle and
 * corner settings. createBackgroundDrawable always makes a solid layer and, when
 * createGradientDrawable returns one, stacks the gradient above it. Both layers go through
 * applyCorners so their outlines match.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.ColorUtils
import com.netease.cloudmusic.utils.dpF

fun BaseStyle.applyCorners(input: GradientDrawable): GradientDrawable {
    // A zero radius returns the drawable unchanged, so the flags and mode are ignored.
    if (cornerRadius == 0f) return input
    if (cornerFlags != 0) { //按位标记需要圆角的角
        val c = dpF(cornerRadius)
        // Bit 0 is top-left, bit 1 top-right, bit 2 bottom-left and bit 3 bottom-right. For
        // example, flags 5 (binary 0101) round only top-left and bottom-left. Any non-zero flags
        // override cornerMode.
        val lt = 1 and (cornerFlags shr 0) > 0
        val rt = 1 and (cornerFlags shr 1) > 0
        val rb = 1 and (cornerFlags shr 3) > 0
        val lb = 1 and (cornerFlags shr 2) > 0
        // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        input.cornerRadii = arrayOf(
            if (lt) c else 0f,
            if (lt) c else 0f,
            if (rt) c else 0f,
            if (rt) c else 0f,
            if (rb) c else 0f,
            if (rb) c else 0f,
            if (lb) c else 0f,
            if (lb) c else 0f,
        ).toFloatArray()
    } else {
        val c = dpF(cornerRadius)
        // Mode 0 rounds all corners, mode 2 chooses corners by cornerOrientation, and any other
        // mode rounds only the top-left and top-right pairs.
        when (cornerMode) {
            0 -> input.cornerRadius = c
            2 -> {
                val o = cornerOrientation
                input.cornerRadii = when (o) {
                    // Orientation 1 sets the radius only on the third and fourth pairs
                    // (bottom-right, bottom-left). Orientation 2 sets it on the first two, and any
                    // other value sets it on top-left and bottom-left.
                    1 -> {
                        //上
                        arrayOf(
                            0f, 0f,
                            0f, 0f,
                            c, c,
                            c, c
                        )
                    }

                    2 -> {
                        //下
                        arrayOf(
                            c, c,
                            c, c,
                            0f, 0f,
                            0f, 0f,
                        )
                    }

                    else -> {
                        //左
                        arrayOf(
                            c, c,
                            0f, 0f,
                            0f, 0f,
                            c, c
                        )
                    }
                }.toFloatArray()
            }

            else -> {
                input.cornerRadii = arrayOf(
                    c, c,
                    c, c,
                    0f, 0f,
                    0f, 0f,
                ).toFloatArray()
            }
        }
    }
    return input
}


fun BaseStyle.createBackgroundDrawable(): Drawable {
    val gradientDrawable = createGradientDrawable()
    val normalColorDrawable = GradientDrawable()
    // Alpha is scaled and truncated, so 0.5 gives 127; this replaces the color's own alpha.
    normalColorDrawable.setColor(ColorUtils.setAlphaComponent(backgroundColor, (255 * backgroundAlpha).toInt()))
    applyCorners(normalColorDrawable)
    // LayerDrawable draws in array order, so the gradient covers the solid color.
    return if (gradientDrawable != null) {
        LayerDrawable(
            arrayOf(
                normalColorDrawable,
                gradientDrawable
            )
        )
    } else {
        normalColorDrawable
    }
}


/**
 * 渐变方向：用角度表示，0 为由左至右，角度按逆时针方向每 45 度对应一个方向。
 */
fun toGradientOrientation(input: Int): GradientDrawable.Orientation {
    // Kotlin's % keeps the sign, so the second step maps negatives into 0..359. For example, -90
    // becomes 270 (TOP_BOTTOM).
    var i: Int = input % 360
    i = (i + 360) % 360
    return if (i in 0..44) {
        //由左至右
        GradientDrawable.Orientation.LEFT_RIGHT
    } else if (i in 45..89) {
        //由左下至右上
        GradientDrawable.Orientation.BL_TR
    } else if (i in 90..134) {
        //由下至上
        GradientDrawable.Orientation.BOTTOM_TOP
    } else if (i in 135..179) {
        //由右下到左上
        GradientDrawable.Orientation.BR_TL
    } else if (i in 180..224) {
        //由右至左
        GradientDrawable.Orientation.RIGHT_LEFT
    } else if (i in 225..269) {
        //由右上到左下
        GradientDrawable.Orientation.TR_BL
    } else if (i in 270..314) {
        //由上至下
        GradientDrawable.Orientation.TOP_BOTTOM
    } else if (i in 315..359) {
        //由左上到右下
        GradientDrawable.Orientation.TL_BR
    } else {
        GradientDrawable.Orientation.LEFT_RIGHT
    }
}

fun BaseStyle.createGradientDrawable(): Drawable? {
    // A color of 0 counts as unset, and a zero startColor returns null whatever the other colors
    // are.
    if (startColor != 0 && midColor != 0 && endColor != 0) {
        val drawable =
            GradientDrawable(
                toGradientOrientation(angle),
                intArrayOf(startColor, midColor, endColor)
            )
        var centerX = 0.5f
        var centerY = 0.5f
        // gradientCenter is a percentage applied to both axes, so 30 gives (0.3, 0.3). Zero or
        // negative values keep (0.5, 0.5).
        if (gradientCenter > 0) {
            centerX = gradientCenter / 100f
            centerY = gradientCenter / 100f
            drawable.setGradientCenter(centerX, centerY)
        } else {
            drawable.setGradientCenter(centerX, centerY)
        }
        return applyCorners(drawable)
    } else if (startColor != 0 && midColor != 0) {
        return applyCorners(GradientDrawable(toGradientOrientation(angle), intArrayOf(startColor, midColor)))
    } else if (startColor != 0) {
        // A lone startColor gives a flat fill instead of a gradient.
        val drawable = GradientDrawable()
        drawable.setColor(startColor)
        return applyCorners(drawable)
    }
    return null
}
