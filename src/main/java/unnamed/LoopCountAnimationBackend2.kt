/*
 * Wraps a Fresco animation backend and reports a fixed loop count in place of the wrapped one,
 * while the delegate base class forwards every other call.
 */
package unnamed

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

class LoopCountAnimationBackend2(
    animationBackend: AnimationBackend,
    private val loopCount: Int,
) : AnimationBackendDelegate<AnimationBackend>(animationBackend) {
    override fun getLoopCount(): Int {
        return loopCount
    }
}
