/*
 * Palette filter that rejects colors whose lightness is below 0.1, or whose saturation is below
 * 0.3 with lightness above 0.85.
 */
package unnamed

import androidx.palette.graphics.Palette

class PaletteColorFilter : Palette.Filter {

    private fun isTooDark(hsl: FloatArray): Boolean {
        return hsl[2] < 0.1
    }

    private fun isNearWhite(hsl: FloatArray): Boolean {
        return hsl[1] < 0.3 && hsl[2] > 0.85
    }

    override fun isAllowed(rgb: Int, hsl: FloatArray): Boolean {
        return !isNearWhite(hsl) && !isTooDark(hsl)
    }
}
