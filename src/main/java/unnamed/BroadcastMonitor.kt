package unnamed

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter

/**
 * Told of each broadcast register, send or unregister that threw; each hands the error to the
 * strategy.
 */
class BroadcastMonitor(private val strategy: ErrorHandleStrategy) {
    fun onRegisterFailed(receiver: BroadcastReceiver?, filter: IntentFilter?, error: Throwable) {
        strategy.handle(error)
    }

    fun onSendFailed(intent: Intent, local: Boolean, error: Throwable) {
        strategy.handle(error)
    }

    fun onUnregisterFailed(receiver: BroadcastReceiver?, action: String, error: Throwable) {
        strategy.handle(error)
    }
}
