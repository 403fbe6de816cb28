/*
 * Base for floating notice plugins that adds one end-of-notice callback on top of PluginBase. When
 * the notice finishes, onFinished runs the action last passed to setOnEnd. The animator listener
 * routes an animation's end into onFinished, so a subclass that overrides onFinished changes both
 * paths.
 */
package com.netease.cloudmusic.floatingnotice

import android.animation.Animator
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.Action
import unnamed.UnitSingleton
import unnamed.ViewHost

abstract class FloatNoticeBase<BINDING : ViewDataBinding, T>(
        locator: ViewHost,
        input: LifecycleOwner,
        timeout: Long = 0,
        merge: Boolean = true
) : PluginBase<BINDING, T>(locator, input, timeout, merge) {

    /**
     * Only the end event is forwarded. The start, cancel and repeat callbacks are left empty.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            onFinished()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
    /**
     * Holds at most one action, and setOnEnd replaces it. While it is null, finishing does
     * nothing.
     */
    private var onEnd: Action<UnitSingleton>? = null


    /**
     * 通知动画结束，回调 onEnd
     */
    open fun onFinished() {
        onEnd?.invoke()
    }

    fun setOnEnd(action: Action<UnitSingleton>){
        onEnd = action
    }
}
