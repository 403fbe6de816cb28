/*
 * Sends receiver registration, broadcasts and unregistration through the process-local
 * LocalBroadcastManager rather than system-wide broadcasts. The permission, handler and flags
 * arguments are not applied.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class LocalBroadcastRouter(
    private val config: FilterConfig2,
    private val fallback: BroadcastGateway
) : BroadcastGateway {

    override fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ): Intent? {
        // A null receiver or filter skips registration. Every path returns null, because local
        // broadcasts have no sticky intent to hand back.
        receiver ?: return null
        filter ?: return null
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
        return null
    }

    override fun sendBroadcast(context: Context, intent: Intent, permission: String?) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun unregisterReceiver(context: Context, action: String, receiver: BroadcastReceiver?) {
        // LocalBroadcastManager removes the receiver from every filter it was registered with, so
        // the action argument has no effect.
        receiver ?: return
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
