/*
 * Routes receiver registration, sending and unregistration across three bridges by action type.
 * When routing is off, every call goes to systemBridge unchanged. When it is on, config sorts each
 * action as system, local or other: system and local actions go one by one to their bridges, while
 * all other actions share one registration through broadcastBridge. The actions each receiver
 * registered are recorded, so unregisterReceiver can route them the same way. With logging on,
 * registrations are also kept in receiverMap along with the caller's stack trace.
 */
package com.netease.cloudmusic.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import unnamed.EmptyFilterConfig
import unnamed.LocalBroadcastRouter
import unnamed.FilterConfig2
import unnamed.SafeReceiverRegistrar
import unnamed.TaskCallInfo
import unnamed.getActions
import unnamed.toIntentFilter

object BroadcastManager {

    /**
     * Read on every call, but the bridges below are built with the value it holds when they are
     * first used, so it has to be set before any register, send or unregister call reaches them.
     */
    var config: FilterConfig2 = EmptyFilterConfig()

    // Actions registered per receiver, keyed by the receiver's hash code
    private val registeredActions: SparseArray<List<String>> = SparseArray()

    private val systemBridge: SafeReceiverRegistrar by lazy {
        SafeReceiverRegistrar(config)
    }

    private val localBridge: LocalBroadcastRouter by lazy {
        // Takes systemBridge, so the local and broadcast bridges are built on the same
        // SafeReceiverRegistrar instance.
        LocalBroadcastRouter(config, systemBridge)
    }

    private val broadcastBridge: BroadcastBridge by lazy {
        BroadcastBridge(config, systemBridge)
    }

    /**
     * Filled only while logging is enabled. Each entry holds the context, the filter's actions and
     * a Throwable that captures the registration stack.
     */
    private val receiverMap: HashMap<BroadcastReceiver, TaskCallInfo> by lazy {
        HashMap()
    }

    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
    ): Intent? {
        return registerReceiver(context, receiver, filter, null, null)
    }

    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        flags: Int,
    ): Intent? {
        return registerReceiver(context, receiver, filter, null, null, flags)
    }

    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
    ): Intent? {
        return registerReceiver(context, receiver, filter, broadcastPermission, scheduler, 0)
    }

    /**
     * Returns the last non-null Intent from any bridge, and a non-null result from broadcastBridge
     * wins because it is applied last. For example, actions A (system), B (local), C and D
     * (neither) give single-action registrations for A and B and one combined registration for C
     * and D.
     */
    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int,
    ): Intent? {
        if (config.isLogEnabled()) {
            config.logger().log("BROADCAST",
                "[$context] register ${receiver?.toString() ?: "null"}, action = [${filter?.getActions()?.joinToString(", ")}] permission ${broadcastPermission}, flags ${flags}")

            if (receiver != null) {
                receiverMap[receiver] = TaskCallInfo(
                    context,
                    filter?.getActions()?.toMutableList() ?: mutableListOf(),
                    Throwable()
                )
                // Only contexts that are LifecycleOwners get an observer, and it is given the
                // shared map and the receiver.
                if (context is LifecycleOwner) {
                    context.lifecycle.addObserver(BroadcastLeakObserver(receiverMap, receiver))
                }
            }
        }
        // Without routing, the null checks below are skipped and the arguments pass to
        // systemBridge exactly as given.
        if (!config.isRouteEnabled()) {
            return systemBridge.registerReceiver(
                context,
                receiver,
                filter,
                broadcastPermission,
                scheduler,
                flags
            )
        }

        // With routing on, a null filter registers nothing and records no actions.
        filter ?: return null

        var lastResult: Intent? = null
        val actions = filter.actionsIterator()
        val allActions = ArrayList<String>()
        val broadcastActions = ArrayList<String>()
        while (actions.hasNext()) {
            val action = actions.next()
            allActions.add(action)

            // System is checked before local, so an action that both predicates accept goes to
            // systemBridge.
            val value = when {
                config.isSystemAction(action) -> {
                    systemBridge.registerReceiver(
                        context,
                        receiver,
                        IntentFilter(action),
                        broadcastPermission,
                        scheduler,
                        flags,
                    )
                }

                config.isLocalAction(action) -> {
                    localBridge.registerReceiver(
                        context,
                        receiver,
                        IntentFilter(action),
                        broadcastPermission,
                        scheduler,
                        flags,
                    )
                }

                else -> {
                    broadcastActions.add(action)
                    null
                }
            }

            if (value != null) {
                lastResult = value
            }
        }

        if (broadcastActions.isNotEmpty()) {
            val broadcastIntent = broadcastBridge.registerReceiver(
                context,
                receiver,
                toIntentFilter(broadcastActions),
                broadcastPermission,
                scheduler,
                flags
            )
            if (broadcastIntent != null) {
                lastResult = broadcastIntent
            }
        }

        if (receiver != null) {
            // Entries are keyed by hash code. A second registration of the same receiver merges
            // its actions into the earlier action list.
            val key = receiver.hashCode()
            synchronized(this) {
                // For example, a first registration with [A, B] followed by one with [B, C] leaves
                // [A, B, C].
                registeredActions.put(key, ((registeredActions.get(key) ?: emptyList()) + allActions).distinct())
            }
        }

        return lastResult
    }

    fun sendBroadcast(context: Context, intent: Intent?) {
        sendBroadcast(context, intent, null)
    }

    fun sendBroadcast(context: Context, intent: Intent?, permission: String?) {
        if (config.isLogEnabled()) {
            config.logger().log("BROADCAST", "[$context] send ${intent}, permission ${permission}")
        }

        intent ?: return

        // When routing is on, only local actions go to localBridge, and system and other actions
        // are both sent through broadcastBridge.
        if (config.isRouteEnabled() && config.isLocalAction(intent.action)) {
            localBridge.sendBroadcast(context, intent, permission)
        } else if (config.isRouteEnabled()) {
            broadcastBridge.sendBroadcast(context, intent, permission)
        } else {
            systemBridge.sendBroadcast(context, intent, permission)
        }
    }

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver?) {
        if (config.isLogEnabled()) {
            config.logger().log(
                "BROADCAST",
                "[$context] unregister ${receiver?.toString() ?: "null"}"
            )
            if (receiver != null) {
                receiverMap.remove(receiver)
            }
        }
        // Routing off hands the receiver, even a null one, straight to systemBridge without
        // reading the stored actions.
        if (!config.isRouteEnabled()) {
            systemBridge.unregisterReceiver(context, "", receiver)
            return
        }

        receiver ?: return

        val key = receiver.hashCode()
        val actions = synchronized(this) {
            // The stored entry is removed and its list is copied before handled actions are
            // removed below.
            (registeredActions.get(key)?.ifEmpty { emptyList() } ?: emptyList()).also { registeredActions.remove(key) }
        }.toMutableList()


        // System and local actions are removed from the copy as they are unregistered, which
        // leaves only the actions that went through broadcastBridge.
        val iterator = actions.iterator()
        while (iterator.hasNext()) {
            val action = iterator.next()
            if (config.isSystemAction(action)) {
                iterator.remove()
                systemBridge.unregisterReceiver(context, action, receiver)
            } else if (config.isLocalAction(action)) {
                iterator.remove()
                localBridge.unregisterReceiver(context, action, receiver)
            }
        }

        // If nothing is left, either because no actions were stored or because all of them were
        // system or local, the receiver is also unregistered from the context directly, and
        // runCatching discards any exception that call throws.
        if (actions.isNotEmpty()) {
            actions.forEach {
                broadcastBridge.unregisterReceiver(context, it, receiver)
            }
        } else {
            runCatching {
                context.unregisterReceiver(receiver)
            }
        }
    }
}
