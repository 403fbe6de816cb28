/*
 * Recomputes one lifecycle state from the wrapped owner's state and the app-ground background flag
 * whenever either changes. Both listeners are registered at construction and removed once the
 * owner reaches DESTROYED.
 */
package com.netease.cloudmusic.utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.netease.cloudmusic.appground.IAppGroundManager
import unnamed.AppGroundListener
import unnamed.ServiceFacade

/**
 * A lifecycle that follows [owner] while the app is in the foreground and stops at CREATED while
 * it is in the background, so that observers bound to it are active only when both are.
 */
class ForegroundLifecycleOwner(private val owner: LifecycleOwner) : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    /**
     * A failed lookup leaves this null, and the lifecycle then just mirrors the owner.
     */
    private val appGround: IAppGroundManager? =
        runCatching { ServiceFacade.getService(IAppGroundManager::class.java) }.getOrNull()

    private val groundListener = object : AppGroundListener {
        override fun onAppForeground(activity: Activity?) = sync()

        override fun onAppBackground(activity: Activity?) = sync()
    }

    private val ownerObserver = LifecycleEventObserver { _, _ -> sync() }

    /**
     * Runs after the properties above are initialized; adding the observer replays the owner's
     * events up to its current state, which makes the first sync.
     */
    init {
        appGround?.addAppGroundListener(groundListener, true)
        owner.lifecycle.addObserver(ownerObserver)
    }

    override val lifecycle: Lifecycle
        get() = registry

    private fun sync() {
        val state = owner.lifecycle.currentState
        if (state == Lifecycle.State.DESTROYED) {
            appGround?.removeAppGroundListener(groundListener)
            owner.lifecycle.removeObserver(ownerObserver)
            // A registry still at INITIALIZED is left there, since LifecycleRegistry rejects a
            // move from INITIALIZED straight to DESTROYED.
            if (registry.currentState != Lifecycle.State.INITIALIZED) {
                registry.currentState = Lifecycle.State.DESTROYED
            }
            return
        }
        val background = appGround?.isBackground == true
        // Only STARTED and RESUMED are capped: a RESUMED owner in the background yields CREATED,
        // and a CREATED owner stays CREATED.
        registry.currentState =
            if (background && state.isAtLeast(Lifecycle.State.STARTED)) Lifecycle.State.CREATED else state
    }
}
