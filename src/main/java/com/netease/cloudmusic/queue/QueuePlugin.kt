/*
 * Shows one queued META at a time through the plugin and hands it back to the queue handler once
 * it is gone. put records the META as current and shows it, and isEmpty reports whether one is
 * held. When an animation using animatorListener ends, finishCurrent hides the META, empties the
 * slot and passes it to the handler's update. reset hides and clears the META without telling the
 * handler.
 */
package com.netease.cloudmusic.queue

import android.animation.Animator
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.im.queue.Queueable
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.QueueableHandler
import unnamed.Sink2
import unnamed.ViewHost

abstract class QueuePlugin<BINDING : ViewDataBinding, META, MSG : Queueable>(locator: ViewHost,
                                                                             queue: QueueableHandler<MSG,
                                                                                     META>,
                                                                             input: LifecycleOwner,
                                                                             timeout:Long = 0,
                                                                             merge:Boolean = true) :
        PluginBase<BINDING, META>(locator, input, timeout, merge), Sink2<META> {
    private val msgQueue = queue

    @CallSuper
    override fun put(t:META) {
        // Stored before show so getMeta() already returns the new META while binding; a plugin that
        // binds the META itself overrides show(meta, immediate).
        this.currentMeta = t
        show(t, true)
    }

    /**
     * dismissCurrent must run before currentMeta is cleared because it hides whatever is current.
     * The handler gets the saved META only after the slot is empty, so isEmpty already returns
     * true. When nothing was showing, the handler is not called.
     */
    protected open fun finishCurrent(){
        val old = currentMeta
        dismissCurrent()
        currentMeta = null
        old?.run {
            msgQueue.update(this)
        }

    }

    @CallSuper
    override fun reset() {
        hide(currentMeta)
        currentMeta = null
    }

    override fun isEmpty(): Boolean {
        return currentMeta == null
    }

    private var currentMeta :META? = null

    protected val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // Only the end of an animation finishes the current META; a cancelled animation leaves it
        // in place.
        override fun onAnimationEnd(animation: Animator) {
            finishCurrent()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    protected open fun dismissCurrent(){
        hide(currentMeta)
    }

    protected fun getMeta():META? = currentMeta
}
