package com.netease.cloudmusic.lcp.helper

import android.view.View
import java.io.Closeable
import unnamed.Startable

/**
 * Starts the wrapped Startable while the view is attached to a window and stops it when the view
 * is detached.
 */
internal class ViewAttacher(private val view: View, private val attach: Startable) :
    View.OnAttachStateChangeListener, Closeable {

    init {
        view.addOnAttachStateChangeListener(this)
        if (view.isAttachedToWindow) {
            attach.start()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        attach.start()
    }

    override fun onViewDetachedFromWindow(v: View) {
        attach.stop()
    }

    override fun close() {
        view.removeOnAttachStateChangeListener(this)
    }
}
