/*
 * Ties a Startable to a LifecycleOwner: constructing the attacher registers it as an observer, so
 * start runs on ON_CREATE and stop on ON_DESTROY, after which it unregisters itself.
 */
package com.netease.cloudmusic.lcp.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.Startable
import java.io.Closeable

internal class LifecycleAttacher(private val owner: LifecycleOwner, private val attach: Startable) :
    LifecycleEventObserver, Closeable {
    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> attach.start()
            Lifecycle.Event.ON_DESTROY -> {
                attach.stop()
                owner.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    /**
     * Unregisters without calling stop, so a Startable already started stays started.
     */
    override fun close() {
        owner.lifecycle.removeObserver(this)
    }
}
