/*
 * Adapts Fresco's AnimationListener so a caller reacts only to an animated drawable stopping;
 * start, reset, repeat and frame callbacks do nothing.
 */
package unnamed

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener

/**
 * 只监听停止回调事件
 *
 * @param onAnimationStop stop 事件回调
 */
class AnimationStopListener(private val onAnimationStop: ((drawable: AnimatedDrawable2) -> Unit)?) :
    AnimationListener {

    override fun onAnimationStart(drawable: AnimatedDrawable2) {
        // ignore
    }

    override fun onAnimationStop(drawable: AnimatedDrawable2) {
        // A null callback makes the stop event a no-op as well.
        onAnimationStop?.invoke(drawable)
    }

    override fun onAnimationReset(drawable: AnimatedDrawable2) {
        // ignore
    }

    override fun onAnimationRepeat(drawable: AnimatedDrawable2) {
        // ignore
    }

    override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
        // ignore
    }
}
