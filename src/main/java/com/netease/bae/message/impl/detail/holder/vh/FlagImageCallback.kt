/*
 * Invalidates the held TextView once a remote drawable is ready, so an image span already in its
 * text is redrawn.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.graphics.drawable.Drawable
import android.widget.TextView
import unnamed.DrawableCallback

internal class FlagImageCallback(private val view: TextView) : DrawableCallback {
    override fun onPrepare() {}

    override fun onReady(drawable: Drawable) {
        view.invalidate()
    }
}
