/*
 * Routes broadcast sends, receiver registrations and unregistrations through
 * BroadcastProxy.Instance instead of straight to the base context. Each operation sets a
 * per-thread flag, calls the proxy, then clears the flag. When the proxy calls back into the same
 * overload on that thread, the flag is seen and the call falls through to ContextWrapper. The
 * BroadcastGateway overrides at the end always call the base context without touching the flags,
 * giving the proxy a direct path that cannot loop back into itself.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import com.netease.cloudmusic.broadcast.BroadcastProxy

class GuardedContextWrapper(base: Context) : ContextWrapper(base), BroadcastGateway {
    // Per-thread re-entrancy flags: calls made while the proxy is handling one go straight to the base context.
    private val sendGuard = ThreadLocal<Boolean>()
    /**
     * The flags are kept apart per operation, so a send made while a registration is in progress
     * still goes through the proxy.
     */
    private val registerGuard = ThreadLocal<Boolean>()
    private val unregisterGuard = ThreadLocal<Boolean>()

    override fun sendBroadcast(intent: Intent?) {
        if (sendGuard.get() == true) {
            super.sendBroadcast(intent)
        } else {
            sendGuard.set(true)
            BroadcastProxy.Instance.sendBroadcast(this, intent)
            sendGuard.set(false)
        }
    }

    override fun sendBroadcast(intent: Intent, receiverPermission: String?) {
        if (sendGuard.get() == true) {
            super.sendBroadcast(intent)
        } else {
            sendGuard.set(true)
            BroadcastProxy.Instance.sendBroadcastWithPermission(this, intent, receiverPermission)
            sendGuard.set(false)
        }
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        // Returns whatever the proxy returns, which for registerReceiver is the sticky Intent that
        // matched the filter, if any.
        return if (registerGuard.get() == true) {
            super.registerReceiver(receiver, filter)
        } else {
            registerGuard.set(true)
            val result = BroadcastProxy.Instance.registerReceiver(this, receiver, filter)
            registerGuard.set(false)
            result
        }
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?, flags: Int): Intent? {
        return if (registerGuard.get() == true) {
            super.registerReceiver(receiver, filter)
        } else {
            registerGuard.set(true)
            val result = BroadcastProxy.Instance.registerReceiverWithFlags(this, receiver, filter, flags)
            registerGuard.set(false)
            result
        }
    }

    override fun registerReceiver(
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent? {
        return if (registerGuard.get() == true) {
            super.registerReceiver(receiver, filter)
        } else {
            registerGuard.set(true)
            val result = BroadcastProxy.Instance.registerReceiverWithPermission(this, receiver, filter, broadcastPermission, scheduler)
            registerGuard.set(false)
            result
        }
    }

    override fun registerReceiver(
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ): Intent? {
        return if (registerGuard.get() == true) {
            super.registerReceiver(receiver, filter)
        } else {
            registerGuard.set(true)
            val result = BroadcastProxy.Instance.registerReceiverWithPermissionAndFlags(this, receiver, filter, broadcastPermission, scheduler, flags)
            registerGuard.set(false)
            result
        }
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        if (unregisterGuard.get() == true) {
            super.unregisterReceiver(receiver)
        } else {
            unregisterGuard.set(true)
            BroadcastProxy.Instance.unregisterReceiver(this, receiver)
            unregisterGuard.set(false)
        }
    }

    /**
     * Skips the guard and the proxy entirely; the source and action arguments do not affect the
     * call.
     */
    override fun sendBroadcast(source: Context, intent: Intent, receiverPermission: String?) {
        super.sendBroadcast(intent, receiverPermission)
    }

    override fun unregisterReceiver(source: Context, action: String, receiver: BroadcastReceiver?) {
        super.unregisterReceiver(receiver)
    }

    override fun registerReceiver(
        source: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ): Intent? {
        // The registerReceiver overload that takes flags exists only from API 26 (O), so older
        // devices use the four-argument form and drop flags.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
        } else {
            super.registerReceiver(receiver, filter, broadcastPermission, scheduler)
        }
    }
}
