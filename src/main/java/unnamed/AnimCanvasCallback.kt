/*
 * Callback for content drawn into an AnimCanvasView, exposing layer bounds, drawable checks and
 * invalidation, drawing, and whether it is animating.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView

interface AnimCanvasCallback {

    val config: LayerBounds

    fun verifyDrawable(who: Drawable): Boolean

    fun invalidateDrawable(who: Drawable)

    fun attachView(view: AnimCanvasView)

    fun draw(canvas: Canvas)

    fun isAnimating(): Boolean

    /**
     * The body is empty, so implementers that do nothing on layout need not override it.
     */
    fun setBounds(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

    }
}
