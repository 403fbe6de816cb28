/*
 * Shows one queued item at a time. put stores the item as current, runs the added hook, shows the
 * item and then runs the shown hook. When an animation using the listener ends, finishCurrent
 * hides the item, clears it and hands it back to the queue through update. reset hides the item
 * without informing the queue.
 */
package com.netease.appcommon.ui

import android.animation.Animator
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.im.queue.Queueable
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.QueueableHandler
import unnamed.Sink2
import unnamed.ViewHost

/**
 * 可以用队列来对信息进行分发，而不会出现异步问题导致同一时间展示过多信息的插件。
 *
 * @param locator 绑定装饰
 * @param queue  当前信息结束后通知的队列
 * @param input  观察的输入
 * @param timeout 回收信息的时间，默认为0
 */
abstract class QueuedPlugin<BINDING : ViewDataBinding, META, MSG : Queueable>(
    locator: ViewHost,
    private val queue: QueueableHandler<MSG, META>,
    input: LifecycleOwner,
    timeout: Long = 0L,
    merge: Boolean = true,
) : PluginBase<BINDING, META>(locator, input, timeout, merge), Sink2<META> {

    /**
     * Null means nothing is showing, and isEmpty reports that state.
     */
    private var currentValue: META? = null

    /**
     * Only the end callback acts, so a cancelled animation does not finish the current item.
     */
    protected val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            finishCurrent()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    }

    @CallSuper
    override fun put(t: META) {
        currentValue = t
        onItemAdded(t)
        show(t)
        onItemShown(t)
    }

    /**
     * Called when an item arrives, before it is shown.
     */
    protected open fun onItemAdded(msg: META) {}

    /**
     * Called once an item has been shown.
     */
    protected open fun onItemShown(msg: META) {}


    /**
     * 结束当前信息，并把它交回队列
     */
    protected open fun finishCurrent() {
        // Read before current is cleared, and when it is null nothing is handed back to the queue.
        val last = currentValue
        releaseCurrent()
        currentValue = null
        if (last != null) {
            queue.update(last)
        }
    }


    @CallSuper
    override fun reset() {
        // Unlike finishCurrent, this hides the item but never calls queue.update, even if an item
        // was showing.
        hide(currentValue)
        currentValue = null
    }

    override fun isEmpty(): Boolean {
        return currentValue == null
    }

    protected fun getCurrent() = currentValue
    protected fun setCurrent(value: META?) {
        currentValue = value
    }

    /**
     * Overrides change how finishCurrent hides the item, which runs before current is cleared.
     */
    protected open fun releaseCurrent() {
        hide(currentValue)
    }
}
