package com.netease.cloudmusic.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.WeakHashMap

/**
 * Runs the given blocks at the owner's lifecycle events; the last one, onDestroy, may be passed
 * as a trailing lambda.
 */
fun LifecycleOwner.attach(
    onCreate: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onResume: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onDestroy: (() -> Unit)? = null,
) {
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate?.invoke()
            Lifecycle.Event.ON_START -> onStart?.invoke()
            Lifecycle.Event.ON_RESUME -> onResume?.invoke()
            Lifecycle.Event.ON_PAUSE -> onPause?.invoke()
            Lifecycle.Event.ON_STOP -> onStop?.invoke()
            Lifecycle.Event.ON_DESTROY -> onDestroy?.invoke()
            else -> Unit
        }
    })
}

private val alwaysOwners = WeakHashMap<LifecycleOwner, LifecycleOwner>()

/**
 * An owner that is resumed from the moment the source is created until it is destroyed, so its
 * observers keep getting values while the source is paused or stopped.
 */
val LifecycleOwner.alwaysLifecycle: LifecycleOwner
    get() = synchronized(alwaysOwners) {
        alwaysOwners.getOrPut(this) { AlwaysLifecycleOwner(this) }
    }

/** [alwaysLifecycle] in the call form that the screens use. */
@JvmName("alwaysLifecycleOf")
fun LifecycleOwner.getAlwaysLifecycle(): LifecycleOwner = alwaysLifecycle

private class AlwaysLifecycleOwner(source: LifecycleOwner) : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = registry

    init {
        source.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                registry.currentState = Lifecycle.State.DESTROYED
            } else if (registry.currentState != Lifecycle.State.RESUMED &&
                source.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                registry.currentState = Lifecycle.State.RESUMED
            }
        })
    }
}
