/*
 * Binds a ViewLifecycleOwner to a view's window attachment and maps between lifecycle events and
 * states for its capping logic.
 */
@file:JvmName("ViewLifecycleUtils")

package com.netease.cloudmusic.adapter

import android.view.View
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.utils.attach

/**
 * Attaching lifts the cap to RESUMED and detaching lowers it to STARTED; until the first callback
 * the cap stays at its initial RESUMED. The listener is removed when the host owner is destroyed.
 */
fun View.bindLifecycleToView(owner: LifecycleOwner, stop: Boolean = false): LifecycleOwner {
    val lifecycleOwner = ViewLifecycleOwner(owner, stop)
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            lifecycleOwner.setCurrentState(State.RESUMED)
        }

        override fun onViewDetachedFromWindow(v: View) {
            lifecycleOwner.setCurrentState(State.STARTED)
        }
    }
    addOnAttachStateChangeListener(listener)
    owner.attach(onDestroy = { removeOnAttachStateChangeListener(listener) })
    return lifecycleOwner
}

fun toEvent(state: State) = when (state) {
    State.RESUMED -> Event.ON_RESUME
    State.STARTED -> Event.ON_STOP
    State.CREATED -> Event.ON_DESTROY
    else -> null
}

/**
 * ON_ANY has no state and throws, so callers must filter it out first.
 */
fun Event.toState() = when (this) {
    Event.ON_CREATE, Event.ON_STOP -> State.CREATED
    Event.ON_START, Event.ON_PAUSE -> State.STARTED
    Event.ON_RESUME -> State.RESUMED
    Event.ON_DESTROY -> State.DESTROYED
    else -> throw IllegalArgumentException("$this has no target state")
}
