/*
 * Relays liveness-detection callbacks to every registered DetectedListener while acting as one
 * listener itself. Each override logs the event under the "LiveDetect" tag, then forwards the same
 * arguments to each listener in the set. Because listeners sit in a HashSet, a listener added
 * twice is called once, and the call order is unspecified. After clearListeners, events are only
 * logged.
 */
package unnamed

import android.util.Log
import com.netease.nis.alivedetected.ActionType
import com.netease.nis.alivedetected.DetectedListener

class LiveDetectListenerHub : DetectedListener {

    /**
     * Must not be changed from inside a forwarded callback, since the set is being iterated then
     * and HashSet would throw ConcurrentModificationException.
     */
    private val listeners = HashSet<DetectedListener>()

    override fun onActionCommands(actionTypes: Array<out ActionType>?) {
        Log.i(TAG, "onActionCommands: $actionTypes")
        for (listener in listeners) {
            listener.onActionCommands(actionTypes)
        }
    }

    override fun onCheck() {
        Log.i(TAG, "onCheck:")
        for (listener in listeners) {
            listener.onCheck()
        }
    }

    override fun onError(code: Int, message: String?, bizId: String?) {
        Log.i(TAG, "onError: $code $message $bizId")
        for (listener in listeners) {
            listener.onError(code, message, bizId)
        }
    }

    override fun onOverTime() {
        Log.i(TAG, "onOverTime: ")
        for (listener in listeners) {
            listener.onOverTime()
        }
    }

    override fun onPassed(isPassed: Boolean, message: String?) {
        Log.i(TAG, "onPassed: $message")
        for (listener in listeners) {
            listener.onPassed(isPassed, message)
        }
    }

    override fun onReady(isReady: Boolean) {
        Log.i(TAG, "onReady")
        for (listener in listeners) {
            listener.onReady(isReady)
        }
    }

    override fun onStateTipChanged(actionType: ActionType?, message: String?) {
        Log.i(TAG, "$actionType$message")
        for (listener in listeners) {
            listener.onStateTipChanged(actionType, message)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun addListener(listener: DetectedListener) {
        listeners.add(listener)
    }

    companion object {
        private const val TAG = "LiveDetect"
    }
}
