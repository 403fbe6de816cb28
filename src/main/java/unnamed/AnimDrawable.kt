/*
 * Base for an animation layer that draws onto an AnimCanvasView. markDirty invalidates the view
 * and sets a dirty flag, and draw clears that flag. isAnimating reports the flag, so an animation
 * keeps running only while each frame calls markDirty again. attachView must run before markDirty
 * or getSurface, because surface is lateinit and reading it earlier throws.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.CallSuper
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView

abstract class AnimDrawable : AnimCanvasCallback {
    private var dirty = false

    private lateinit var surface: AnimCanvasView

    override val config: LayerBounds = LayerBounds(Rect(0, 0, 0, 0), 1)

    protected fun markDirty() {
        surface.invalidate()
        dirty = true
    }

    override fun invalidateDrawable(drawable: Drawable) {
        if(!verifyDrawable(drawable)) {
            return
        }
        markDirty()
    }

    override fun setBounds(lockWidth: Boolean, width: Int, height: Int, maxWidth: Int, maxHeight: Int) {
        super.setBounds(lockWidth, width, height, maxWidth, maxHeight)
    }

    override fun attachView(surface: AnimCanvasView) {
        this.surface = surface
    }

    override fun isAnimating() = dirty

    @CallSuper
    override fun draw(canvas: Canvas) {
        dirty = false
    }

    fun getSurface() = surface
}
