/*
 * Base class for decorators of a host avatar image: subclasses draw on a canvas and react to
 * visibility, layout and value changes, and updateValue passes on only changed values.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.netease.cloudmusic.avatar.AbsAvatarImage

abstract class AvatarDecorator<H : AbsAvatarImage>(val host: H, val level: Int) {

    open fun isDrawableSupported(drawable: Drawable): Boolean = false

    open fun adjustBounds(drawableBounds: Rect): Rect = drawableBounds

    abstract fun draw(canvas: Canvas)

    open fun onVisibilityChanged(visibility: Boolean) {}

    open fun onLayoutChanged(left: Int, top: Int, right: Int, bottom: Int) {}

    abstract fun onValueChanged(value: Int)

    /**
     * Starts at -1, so a first updateValue(-1) is dropped, and two calls to updateValue(3) reach
     * onValueChanged once.
     */
    private var lastValue: Int = -1

    fun updateValue(value: Int) {
        if (lastValue != value) {
            lastValue = value
            onValueChanged(value)
        }
    }
}
