/*
 * Contract for content that reports readiness, draws onto a Canvas, and clears itself.
 */
package unnamed

import android.graphics.Canvas

interface CanvasDrawable {

    fun isReady(): Boolean

    fun draw(canvas: Canvas)

    fun clear()

}
