/*
 * Wraps a drawable so that layout code reads a fixed intrinsic size taken from a Compose Size.
 */
package unnamed

import android.graphics.drawable.Drawable

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat as DrawableWrapper
import androidx.compose.ui.geometry.Size

import kotlin.math.roundToInt

internal class DrawableSizeWrapper(drawable: Drawable, private val size: Size) :
    DrawableWrapper(drawable) {

    override fun getIntrinsicHeight(): Int {
        // Rounds to the nearest integer, so 10.5f becomes 11.
        return size.height.roundToInt()
    }

    override fun getIntrinsicWidth(): Int {
        return size.width.roundToInt()
    }
}
