/*
 * Calls the FrameCallback on each draw of the view. Before Android O, when the view is detached or
 * its tree observer is no longer alive, the draw listener is added only once the view attaches.
 * Otherwise it is added at once. close removes both listeners.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import java.io.Closeable

/**
 * View绘制回调，兼容多个版本
 */
class ViewDrawListener(private val view: View, private val frame: FrameCallback) :
    ViewTreeObserver.OnDrawListener,
    View.OnAttachStateChangeListener, Closeable {

    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            && (!view.viewTreeObserver.isAlive || !view.isAttachedToWindow)
        ) {
            view.addOnAttachStateChangeListener(this)
        } else {
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun close() {
        view.viewTreeObserver.removeOnDrawListener(this)
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(view: View) {
        // The attach listener is removed right after the draw listener is added, so registration
        // happens once.
        view.viewTreeObserver.addOnDrawListener(this)
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // After a detach the draw listener is not added again on a later attach.
        view.viewTreeObserver.removeOnDrawListener(this)
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onDraw() {
        frame.doFrame()
    }

}
