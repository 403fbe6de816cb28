package unnamed

import android.util.Log

/**
 * Logs the failure and goes on.
 */
class DefaultErrorHandleStrategy : ErrorHandleStrategy {
    override fun handle(error: Throwable) {
        Log.w("BROADCAST", "broadcast operation failed", error)
    }
}
