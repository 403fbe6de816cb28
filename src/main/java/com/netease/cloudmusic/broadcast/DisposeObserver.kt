/*
 * Unregisters a receiver through BroadcastManager when the observed lifecycle is destroyed, then
 * stops observing so it acts only once.
 */
package com.netease.cloudmusic.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class DisposeObserver(private val context: Context, private val receiver: BroadcastReceiver) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The stored context, not the lifecycle source, is used for unregistering.
            BroadcastManager.unregisterReceiver(context, receiver)
            source.lifecycle.removeObserver(this)
        }
    }
}
