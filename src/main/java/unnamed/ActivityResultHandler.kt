/*
 * Turns an activity result into a JS bridge event: subclasses resolve the request code, result
 * code and intent into a pair, and dispatchResult forwards that pair to the dispatcher.
 */
package unnamed

import android.content.Intent

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

/**
 * Activity result handler.
 */
abstract class ActivityResultHandler {

    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?, dispatcher: JSBridgeDispatcher) {
        val result = resolveResult(requestCode, resultCode, data)
        // A null pair, or a null value on either side, drops the result silently.
        if (result?.first != null && result.second != null) {
            dispatcher.dispatchEvent(result.first, result.second)
        }
    }

    abstract fun resolveResult(requestCode: Int, resultCode: Int, data: Intent?): Pair2<String, String>?
}
