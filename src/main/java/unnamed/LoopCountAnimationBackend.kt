package unnamed

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

class LoopCountAnimationBackend(
    animationBackend: AnimationBackend?,
    private val loop: Int,
) : AnimationBackendDelegate<AnimationBackend>(animationBackend) {

    /**
     * Gets the loop count of the animation.
     *
     * @return the loop count
     */
    override fun getLoopCount() = loop
}
