/*
 * Holds the item currently being animated. When an animator using listener ends, finish runs in a
 * coroutine on the IO dispatcher, calls onRelease, clears current and returns the item to the
 * queue through update.
 */
package com.netease.cloudmusic.im.queue.anim

import android.animation.Animator
import com.netease.cloudmusic.im.AbsMessage
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.GlobalCoroutineScope
import unnamed.QueueableHandler
import unnamed.Sink2

abstract class AnimatorServer<IN : AbsMessage, OUT>(private val queue: QueueableHandler<IN, OUT>) :
        Sink2<OUT> {

    var current: OUT? = null

    protected val listener: Animator.AnimatorListener = object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            GlobalCoroutineScope.launch(AppDispatchers.io()) { finish() }
        }
    }

    protected open fun finish() {
        // Captured before clearing so the finished item, not null, reaches the queue; update is
        // skipped when nothing was current.
        val item = current
        onRelease()
        current = null
        if (item != null) {
            queue.update(item)
        }
    }

    protected abstract fun onRelease()

    /**
     * Clears current without calling onRelease or queue.update.
     */
    override fun reset() {
        current = null
    }

    override fun isEmpty(): Boolean {
        return current == null
    }
}
