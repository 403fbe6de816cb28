/*
 * Draws one drawable through its own transform matrix, and stays hidden until setVisible(true) is
 * called.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable

class DrawableMatrixHolder {
    val matrix = Matrix()
    var drawable: Drawable? = null
        private set
    private var visible = false
    var drawableIndex = 0
        private set

    fun draw(canvas: Canvas) {
        if (!visible) {
            return
        }
        canvas.save()
        // Saving and restoring around the concat keeps this matrix from affecting anything the
        // canvas draws afterwards.
        canvas.concat(matrix)
        drawable?.draw(canvas)
        canvas.restore()
    }

    fun setDrawable(drawable: Drawable?, drawableIndex: Int) {
        this.drawable = drawable
        // Replacing the drawable clears the transform and hides it, so callers must set the matrix
        // and visibility again before it shows.
        matrix.reset()
        this.drawableIndex = drawableIndex
        visible = false
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

}
