package unnamed

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter

/**
 * Told of each broadcast register, send or unregister that threw; each logs the error and hands it
 * to the strategy.
 */
class BroadcastMonitor(private val strategy: ErrorHandleStrategy, private val logger: ReceiverErrorLogger) {
    fun onRegisterFailed(receiver: BroadcastReceiver?, filter: IntentFilter?, error: Throwable) {
        logger.logRegisterError(receiver, filter, error)
        strategy.handle(error)
    }

    fun onSendFailed(intent: Intent, local: Boolean, error: Throwable) {
        logger.logBroadcastError(intent, local, error)
        strategy.handle(error)
    }

    fun onUnregisterFailed(receiver: BroadcastReceiver?, action: String, error: Throwable) {
        logger.logUnregisterError(receiver, action, error)
        strategy.handle(error)
    }
}
