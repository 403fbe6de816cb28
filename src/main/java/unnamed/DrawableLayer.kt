/*
 * One drawable with its own transform, drawn only while visible. save and restore keep the matrix
 * from affecting later drawing on the canvas.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable

internal class DrawableLayer {
    val matrix = Matrix()
    var index = 0
        private set

    var visible = false
    var drawable: Drawable? = null
        private set

    fun draw(canvas: Canvas) {
        if (!visible) return
        canvas.save()
        canvas.concat(matrix)
        drawable?.draw(canvas)
        canvas.restore()
    }

    /**
     * Rebinding resets the transform and hides the layer, so callers must set visible again after
     * positioning it.
     */
    fun bind(drawable: Drawable?, index: Int) {
        this.drawable = drawable
        matrix.reset()
        this.index = index
        visible = false
    }
}
