/*
 * Picks a bitmap's dominant color with the AndroidX Palette library, caps its lightness, and
 * formats ints as hex text. getDominantColor first builds a palette of at most 16 colors,
 * optionally filtered to drop black and white. It rebuilds the palette unfiltered only when the
 * first pass yields no dominant swatch, and either result goes through adjustLightness.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import okhttp3.internal.toHexString

object PaletteColorHelper {

    /**
     * 获取图片主色
     *
     * @param bitmap 图片
     * @param excludeBlackWhiteColor 是否排除黑白色
     */
    fun getDominantColor(bitmap: Bitmap, excludeBlackWhiteColor: Boolean = true): Int {
        val filter = if (excludeBlackWhiteColor) PaletteColorFilter() else null
        var palette =
            Palette.from(bitmap).maximumColorCount(16).clearFilters().addFilter(filter)
                .generate()
        palette.dominantSwatch?.let {
            return adjustLightness(it.rgb)
        }
        palette = Palette.from(bitmap).maximumColorCount(16).clearFilters().generate()
        return adjustLightness(palette.getDominantColor(0))
    }

    /**
     * 限制颜色亮度
     *
     * @param color 图片颜色
     */
    @ColorInt
    fun adjustLightness(@ColorInt color: Int): Int {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        AppLogger.log("hsl color", hsl.toList().toString())
        // 亮度最高90%
        hsl[2] = hsl[2].coerceAtMost(0.9f)
        return ColorUtils.HSLToColor(hsl)
    }

    /**
     * int值转16进制字符串，不足两位时前补0
     * */
    @SuppressLint("MagicNumberError")
    fun toHexString(color: Int): String {
        // Hex digits come without leading zeros, so 5 gives "5", which is padded to "05", while
        // 255 stays "ff".
        val hexString = color.toHexString()
        return if (hexString.length < 2) {
            "0$hexString"
        } else {
            hexString
        }
    }
}
