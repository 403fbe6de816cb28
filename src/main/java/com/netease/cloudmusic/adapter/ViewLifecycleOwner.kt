/*
 * Gives a view its own lifecycle that follows the host owner's events but is capped by
 * setCurrentState. Changing the cap replays the last host event against the new cap.
 */
package com.netease.cloudmusic.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ViewLifecycleOwner(
    owner: LifecycleOwner,
    private val stop: Boolean
) : LifecycleOwner {
    private val registry = LifecycleRegistry(owner)
    private var lastEvent = Event.ON_ANY

    private var currentState = State.RESUMED

    /**
     * The fields above are initialized before this block because adding the observer can replay
     * the host's earlier events at once.
     */
    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Event) {
                lastEvent = event
                dispatchEvent(
                    currentState,
                    event.takeIf { !stop } ?: mapEvent(event)
                )
            }
        })
    }

    // An event that would reach the current state or beyond is replaced by the event mapped from that state
    private fun dispatchEvent(state: State, event: Event) {
        // ON_ANY must stop here because toState throws for it, and it is also the stored value
        // before any host event arrives.
        if (event == Event.ON_ANY) return
        registry.handleLifecycleEvent(
            if (event.toState() >= state) toEvent(state) ?: return else event
        )
    }

    private fun mapEvent(event: Event) = when (event) {
        Event.ON_PAUSE -> Event.ON_STOP
        else -> event
    }

    fun setCurrentState(value: State) {
        val o = currentState
        currentState = value
        if (o != value) dispatchEvent(value, lastEvent)
    }

    override val lifecycle: Lifecycle get() = registry
}
