/*
 * Base for an observing priority queue of dynamic animations built for the message types passed as
 * varargs. Subclasses decide how each animation is played through playAnim. The defaults here play
 * at once and refuse display until overridden.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.ObservingPriorityQueue
import com.netease.play.gift.queue.dynamic.DynamicAnim

abstract class DynamicAnimHandler(vararg type: Int) : ObservingPriorityQueue<AbsMessage, DynamicAnim<out AbsMessage>, DrawableScaleAnimation>(*type) {

    private var allowSkip = true

    private var allowOverlap = true

    abstract fun playAnim(anim: DynamicAnim<out AbsMessage>)

    /**
     * The default ignores displaySize and delayTime and plays the animation immediately.
     */
    open fun playAfter(anim: DynamicAnim<out AbsMessage>, displaySize: DisplaySize, delayTime: Long) {
        playAnim(anim)
    }

    /**
     * The default rejects every animation and never invokes retry.
     */
    open fun canShow(anim: DynamicAnim<out AbsMessage>, displaySize: DisplaySize, retry: ((DynamicAnim<out AbsMessage>) -> Unit)?): Boolean {
        return false
    }
}
