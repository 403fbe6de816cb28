/*
 * Adapts a plain lambda to ResultCallback4: onResult hands the data to the callback. A value event
 * drops its value and falls through to onEvent, which does nothing here. Overrides must call super
 * because of @CallSuper.
 */
package unnamed

import androidx.annotation.CallSuper

open class CallbackResultListener<T : Any>(protected val callback: (data: T) -> Unit) : ResultCallback4<T> {
    override fun onEventWithValue(actionCode: Int, actionMsg: String, customConfigMap: Map<String, Any>, value: Any?) {
        onEvent(actionCode, actionMsg, customConfigMap)
    }

    @CallSuper
    override fun onEvent(actionCode: Int, actionMsg: String, customConfigMap: Map<String, Any>) {
    }

    @CallSuper
    override fun onResult(data: T, customConfigMap: Map<String, Any>) {
        callback(data)
    }
}
