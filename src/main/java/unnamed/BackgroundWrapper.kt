/*
 * setScale stores a new value and invalidates only on a real change, so the host redraws; draw
 * then scales the canvas about the bounds' centre, e.g. 0.5 halves the drawing around that point.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat as DrawableWrapper

/**
 * Draws a background scaled about its centre; setScale(1f) draws it as it is.
 */
@SuppressLint("RestrictedApi")
class BackgroundWrapper(drawable: Drawable) : DrawableWrapper(drawable) {

    private var scale = 1f

    fun setScale(scale: Float) {
        if (this.scale != scale) {
            this.scale = scale
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        if (scale == 1f) {
            super.draw(canvas)
            return
        }
        // Saving and restoring keep the scaling off the canvas for whatever draws afterwards.
        canvas.save()
        canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY())
        super.draw(canvas)
        canvas.restore()
    }
}
