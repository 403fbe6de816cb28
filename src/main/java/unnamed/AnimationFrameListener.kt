/*
 * Gives a no-op default for every Fresco AnimationListener callback, so an implementer overrides
 * only the callbacks it needs and the others do nothing.
 */
package unnamed

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener

interface AnimationFrameListener : AnimationListener {
    override fun onAnimationStart(drawable: AnimatedDrawable2) = Unit
    override fun onAnimationStop(drawable: AnimatedDrawable2) = Unit
    override fun onAnimationReset(drawable: AnimatedDrawable2) = Unit
    override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) = Unit
    override fun onAnimationRepeat(drawable: AnimatedDrawable2) = Unit
}
