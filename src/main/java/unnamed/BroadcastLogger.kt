package unnamed

import android.content.BroadcastReceiver
import android.content.Intent
import android.util.Log

/**
 * Where the broadcast manager's log lines go; by default the system log.
 */
interface BroadcastLogger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun logDelayedReceive(receiver: BroadcastReceiver, intent: Intent?, elapse: Long) {
        log("BROADCAST", "slow receive $receiver for ${intent?.action}: $elapse ms")
    }

    fun logSendError(intent: Intent?, error: Throwable) {
        Log.w("BROADCAST", "dispatch of ${intent?.action} failed", error)
    }
}
