/*
 * Chains two animations: when one animator ends, this listener swaps which of two views is shown
 * and starts the next animator.
 */
package com.netease.bae.message.impl.detail.holder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

internal class ViewSwapListener(
        private val oldView: View,
        private val newView: View,
        private val nextAnimator: ObjectAnimator
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * The order is oldView set to GONE, then nextAnimator started, then newView shown; cancel,
     * start and repeat do nothing here.
     */
    override fun onAnimationEnd(animation: Animator) {
        oldView.visibility = View.GONE
        nextAnimator.start()
        newView.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
