/*
 * One shared instance whose methods each hand their arguments, unchanged, to one BroadcastManager
 * overload. Each method name picks a different overload by its argument list. Registrations return
 * whatever BroadcastManager returns.
 */
package com.netease.cloudmusic.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler

/**
 * The entry that a guarded context hands its broadcast calls to: each call goes on to
 * BroadcastManager, which routes it by its config.
 */
class BroadcastProxy private constructor() {

    fun sendBroadcast(context: Context, intent: Intent?) {
        BroadcastManager.sendBroadcast(context, intent)
    }

    fun sendBroadcastWithPermission(context: Context, intent: Intent?, permission: String?) {
        BroadcastManager.sendBroadcast(context, intent, permission)
    }

    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? =
        BroadcastManager.registerReceiver(context, receiver, filter)

    fun registerReceiverWithFlags(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter?, flags: Int): Intent? =
        BroadcastManager.registerReceiver(context, receiver, filter, flags)

    /**
     * The permission and scheduler are passed on as given, null included.
     */
    fun registerReceiverWithPermission(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent? = BroadcastManager.registerReceiver(context, receiver, filter, broadcastPermission, scheduler)

    fun registerReceiverWithPermissionAndFlags(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ): Intent? = BroadcastManager.registerReceiver(context, receiver, filter, broadcastPermission, scheduler, flags)

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver?) {
        BroadcastManager.unregisterReceiver(context, receiver)
    }

    companion object {
        @JvmField
        val Instance = BroadcastProxy()
    }
}
