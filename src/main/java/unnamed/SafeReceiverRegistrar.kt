/*
 * Broadcast gateway that sends register, send and unregister calls to a gateway found for the
 * context, or else to the Context itself. Each call runs inside runCatching, so a thrown exception
 * goes to the BroadcastManager monitor instead of reaching the caller. Registration yields the
 * call's result, or null when it threw, while send and unregister return Unit.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import com.netease.cloudmusic.broadcast.BroadcastManager

class SafeReceiverRegistrar(private val config: FilterConfig2) : BroadcastGateway {

    /**
     * Lint is silenced for the flags overload because the SDK check below reaches it only on API
     * 26 and later.
     */
    @SuppressLint("InlinedApi")
    override fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ) = runCatching {
        val gateway = findBroadcastGateway(context)
        if (gateway != null) {
            gateway.registerReceiver(context,receiver,filter,broadcastPermission,scheduler,flags)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, filter, broadcastPermission, scheduler)
        } else {
            context.registerReceiver(receiver,filter,broadcastPermission,scheduler,flags)
        }
    }.onFailure {
        BroadcastManager.config.monitor.onRegisterFailed(receiver,filter,it)
    }.getOrNull()

    override fun sendBroadcast(context: Context, intent: Intent, permission: String?) = runCatching {
        // A found gateway takes the send; the context sends directly only when no gateway exists.
        findBroadcastGateway(context)?.let {
            it.sendBroadcast(context, intent, permission)
        } ?: context.sendBroadcast(intent, permission)
    }.onFailure {
        BroadcastManager.config.monitor.onSendFailed(intent,false,it)
    }.let {}

    override fun unregisterReceiver(context: Context, action: String, receiver: BroadcastReceiver?) = runCatching {
        // As with sending, the context unregisters the receiver itself only when no gateway is
        // found.
        findBroadcastGateway(context)?.unregisterReceiver(context,action,receiver) ?: context.unregisterReceiver(receiver)
    }.onFailure {
        BroadcastManager.config.monitor.onUnregisterFailed(receiver,action,it)
    }.let {}
}
