/*
 * Runnable that starts the given animation on the given view when it runs, used to delay an enter
 * animation until just before drawing.
 */
package com.netease.cloudmusic.bottom

import android.view.View
import android.view.animation.Animation

internal class AnimationStarter(private val view: View, private val animation: Animation) : Runnable {

    override fun run() {
        view.startAnimation(animation)
    }
}
