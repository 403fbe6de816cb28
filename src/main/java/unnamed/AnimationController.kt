/*
 * Describes a step-based animation driver: listeners, per-step durations and value ranges, plus
 * start, cancel, reset and attach calls.
 */
package unnamed

import android.animation.Animator

interface AnimationController {
    fun addListener(listener: Animator.AnimatorListener)
    fun setStepDuration(step: Int, duration: Long)
    fun setRange(step: Int, from: Int, to: Int)
    fun cancel()
    fun getDuration(): Long
    fun onAttach()
    fun reset()
    fun start()
}
