/*
 * Fades the guide layout from opaque to transparent over three seconds, and the end listener then
 * hides the panel through showOrHide(false). The running animator is kept so that onUnbind can
 * cancel it and detach the listener when the binding goes away.
 */
package com.netease.bae.message.impl.vchat.ui.bottom

import android.animation.Animator
import android.animation.ObjectAnimator

import androidx.fragment.app.FragmentActivity

import com.netease.bae.message.databinding.BlurryGuideBinding
import com.netease.cloudmusic.structure.plugin.PluginHolder

import unnamed.LayoutIds2
import unnamed.ViewHost
import unnamed.showOrHide

class BlurryGuidePanel constructor(private val host: FragmentActivity, locator: ViewHost) : PluginHolder<BlurryGuideBinding, Any?>(locator, host) {
    /**
     * Holds the latest fade so onUnbind can stop it; it is null until startFade finds a bound
     * guide layout.
     */
    private var fadeAnimator: Animator? = null
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            showOrHide(false)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun startFade() {
        val binding = getBinding()
        // If there is no binding or no guide layout, nothing animates and fadeAnimator keeps its
        // previous value.
        binding?.guideLayout?.let { v ->
            val animator = ObjectAnimator.ofFloat(v, "alpha", 1F, 0F)
            animator.addListener(animatorListener)
            animator.duration = 3000L
            animator.start()
            fadeAnimator = animator
        }
    }

    override fun onUnbind(binding: BlurryGuideBinding) {
        super.onUnbind(binding)
        // cancel() still fires onAnimationEnd, so showOrHide(false) runs here before the listener
        // is removed.
        fadeAnimator?.cancel()
        fadeAnimator?.removeListener(animatorListener)
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.blurry_guide_layout
    }
}
