/*
 * Drives a cross-fade between two views: on start it shows the incoming view at zero alpha so it
 * can fade in, and on end it hides the outgoing one.
 */
package com.netease.bae.home.impl.plugins

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import unnamed.gone
import unnamed.visible

internal class AlphaSwitchListener(private val from: View, private val to: View) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        to.visible()
        to.alpha = 0f
    }

    override fun onAnimationEnd(animation: Animator) {
        from.gone()
    }
}
