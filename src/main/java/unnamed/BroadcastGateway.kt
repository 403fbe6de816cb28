/*
 * Abstracts registering and unregistering broadcast receivers and sending broadcasts, with the
 * Context passed into each call rather than held by the gateway.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler

interface BroadcastGateway {
    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ): Intent?

    fun unregisterReceiver(context: Context, permission: String, receiver: BroadcastReceiver?)

    fun sendBroadcast(context: Context, intent: Intent, permission: String?)
}
