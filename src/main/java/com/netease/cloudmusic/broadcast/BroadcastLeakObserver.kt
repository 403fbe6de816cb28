/*
 * Watches a lifecycle for a receiver that outlives it. On destroy it stops observing, then waits a
 * second on the IO dispatcher. If the receiver is still in the shared leak cache, it logs the
 * receiver with its recorded actions and call stack.
 */
package com.netease.cloudmusic.broadcast

import android.content.BroadcastReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.TaskCallInfo

internal class BroadcastLeakObserver(
    private val leakCache: HashMap<BroadcastReceiver, TaskCallInfo>,
    private val receiver: BroadcastReceiver,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            GlobalCoroutineScope.launch(IoDispatcher.dispatcher()) {
                // Only an entry still present after the one-second wait is reported, and it is
                // logged without the isLogEnabled check that BroadcastBridge uses.
                delay(1000)
                leakCache[receiver]?.also {
                    BroadcastManager.config.logger().log(
                        "BROADCAST_LEAK",
                        "[$source] leak $receiver, action = [${it.actions.joinToString(", ")}], callstack = ${
                            it.callstack.stackTraceToString()
                        }"
                    )
                }
            }
        }
    }
}
