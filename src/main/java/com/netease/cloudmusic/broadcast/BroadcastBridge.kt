/*
 * Shares platform broadcast registrations among app receivers. Each action maps to one
 * ReceiverWrapper that the default gateway registers. A later receiver for an already mapped
 * action is added to that wrapper and does not register again. A registration sends on only the
 * actions that have no wrapper yet, bundled into one new wrapper. An unregistration takes the
 * receiver off one action's wrapper and unregisters the wrapper once it is empty. Receivers from a
 * lifecycle-owning context also get a DisposeObserver that unregisters them on destroy.
 */
package com.netease.cloudmusic.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.BroadcastGateway
import unnamed.FilterConfig2
import unnamed.GuardedContextWrapper
import unnamed.toIntentFilter

internal class BroadcastBridge(
    private val config: FilterConfig2,
    val default: BroadcastGateway,
) : BroadcastGateway {
    /**
     * Several actions can point at the same wrapper, the one made by a single registerReceiver
     * call.
     */
    private val receiverMap = HashMap<String, ReceiverWrapper>()
    /**
     * Each receiver's own observer, so unregister removes just that one.
     */
    private val disposeObservers = HashMap<BroadcastReceiver, LifecycleEventObserver>()

    private fun dispose(
        context: Context,
        receiver: BroadcastReceiver,
    ) {
        // Each receiver has one entry, and registering it again replaces the earlier observer in
        // the map.
        if (context is LifecycleOwner) {
            val disposeObserver = DisposeObserver(context, receiver)
            synchronized(this) { disposeObservers[receiver] = disposeObserver }
            context.lifecycle.addObserver(disposeObserver)
        }
    }

    @Synchronized
    override fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int,
    ): Intent? {
        if (filter == null) return null
        if (receiver == null) return null
        dispose(context, receiver)

        // Example: receiver A with actions X and Y creates wrapper W1 for both; receiver B with Y
        // and Z then joins W1 for Y, and only Z goes into a new wrapper W2, registered with a
        // filter that holds just Z.
        val actionsIte = filter.actionsIterator()
        val mergeActions = arrayListOf<String>()
        while (actionsIte.hasNext()) {
            val action = actionsIte.next()
            var existReceiver: ReceiverWrapper?
            synchronized(this@BroadcastBridge) {
                existReceiver = receiverMap[action]
            }
            if (existReceiver != null) {
                existReceiver!!.addAction(action, receiver)
                BroadcastManager.config.let {
                    if (it.isLogEnabled()) {
                        it.logger().log("BROADCAST", "[$context] merge register $receiver, action $action")
                    }
                }
            } else {
                mergeActions += action
            }
        }

        if (mergeActions.isEmpty()) {
            // 没有新的action注册
            return null
        }
        val newReceiver = ReceiverWrapper()
        BroadcastManager.config.let {
            if (it.isLogEnabled()) {
                it.logger().log("BROADCAST", "[$context] real register $newReceiver, action ${mergeActions.joinToString(", ")}")
            }
        }
        // A GuardedContextWrapper is passed on as given; any other context is swapped for the
        // ApplicationWrapper instance before it reaches the default gateway.
        val wrappedContext = if (context is GuardedContextWrapper) {
            context
        } else {
            ApplicationWrapper.getInstance()
        }
        val register = default.registerReceiver(
            wrappedContext,
            newReceiver,
            toIntentFilter(mergeActions),
            broadcastPermission, scheduler, flags
        )
        // The platform registration's result is kept on the wrapper and also returned to the
        // caller.
        newReceiver.setIntent(register)
        mergeActions.forEach { action ->
            newReceiver.addAction(action, receiver)
            synchronized(this@BroadcastBridge) {
                receiverMap[action] = newReceiver
            }
        }
        return register
    }

    override fun unregisterReceiver(
        context: Context,
        action: String,
        receiver: BroadcastReceiver?,
    ) {
        if (action.isEmpty()) return
        if (receiver == null) return
        // The lifecycle observer is dropped here, so it will no longer unregister this receiver on
        // destroy.
        if (context is LifecycleOwner) {
            synchronized(this) { disposeObservers.remove(receiver) }
                ?.also { context.lifecycle.removeObserver(it) }
        }
        val existActionReceiver: ReceiverWrapper? = synchronized(this) {
            receiverMap[action]
        }
        if (existActionReceiver != null) {
            existActionReceiver.removeAction(action, receiver)
            // An empty wrapper is unregistered only if it has not been disposed yet. Then every
            // map key pointing at it is removed by identity, so in the example W1 loses X and Y
            // together.
            if (existActionReceiver.isEmpty()) {
                if (!existActionReceiver.isDisposed()) {
                    BroadcastManager.config.let {
                        if (it.isLogEnabled()) {
                            it.logger().log("BROADCAST", "[$context] real unregister $existActionReceiver")
                        }
                    }
                    val wrappedContext = if (context is GuardedContextWrapper) {
                        context
                    } else ApplicationWrapper.getInstance()
                    default.unregisterReceiver(
                        wrappedContext,
                        action,
                        existActionReceiver
                    )
                    existActionReceiver.dispose()

                }
                synchronized(this@BroadcastBridge) {
                    receiverMap.remove(action)
                    receiverMap.values.removeAll { it === existActionReceiver }
                }
            }
        }
    }

    override fun sendBroadcast(
        context: Context,
        intent: Intent,
        permission: String?,
    ) {
        // The send is wrapped in a lambda and passed with config.sendMode to runWorker, which runs
        // default.sendBroadcast.
        val sendBroadcastTask = {
            default.sendBroadcast(context, intent, permission)
        }
        runWorker(config.sendMode, sendBroadcastTask)
    }

}
