/*
 * Logging hooks for broadcast handling: failed send, register, unregister or delivery, late
 * delivery in milliseconds, and a plain tag-message log.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter

interface ReceiverErrorLogger {

    fun logSendError(intent: Intent?, exception: Throwable)

    fun logRegisterError(receiver: BroadcastReceiver?, filter: IntentFilter?, exception: Throwable)

    fun logUnregisterError(receiver: BroadcastReceiver?, filterPrefix: String, exception: Throwable)

    fun logBroadcastError(intent: Intent, registered: Boolean, exception: Throwable)

    fun logDelayedReceive(receiver: BroadcastReceiver?, intent: Intent?, delayMs: Long)

    fun log(tag: String, message: String)
}
