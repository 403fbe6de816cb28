/*
 * Registers three H5-only bridge commands and maps event names to the handler classes that receive
 * those events. ShowHandler and HideHandler store the time passed to invokeLegacy. When a later
 * onResume or onPause event reaches accept, they send a code-200 callback carrying that time.
 * QueryChangeHandler keeps the message from invoke2 and answers it with each event's message text.
 * Each handler must be invoked before its event arrives, or the event is ignored.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

class BridgeHandlerRegistry(bridge: JSBridgeDispatcher) : BaseJsBridgeHandler2(bridge) {

    class ShowHandler(bridge: JSBridgeDispatcher) : BaseJsBridgeHandler(bridge), StringPairCallback {

        override fun offer(type: BundleType): Boolean = type == BundleType.H5

        /**
         * Holds the time given by the last invokeLegacy call, so the later onResume callback can
         * be tied to that request.
         */
        private var time = 0L
        private var resume = false

        override fun invokeLegacy(params: JSONObject?, time: Long, channels: String?) {
            this.time = time
            this.resume = true
        }

        override fun accept(event: String?, message: String?) {
            // The resume flag keeps an onResume that arrives before any invokeLegacy call from
            // sending a callback with time 0.
            if (event == "onResume" && resume) {
                bridge.sendErrorCallback(200, time, null)
            }
        }
    }

    class HideHandler(bridge: JSBridgeDispatcher) : BaseJsBridgeHandler(bridge), StringPairCallback {

        override fun offer(type: BundleType): Boolean = type == BundleType.H5

        private var time = 0L
        private var pause = false

        /**
         * Same pattern as ShowHandler: the time and flag stored here are used only when an onPause
         * event arrives.
         */
        override fun invokeLegacy(params: JSONObject?, time: Long, channels: String?) {
            this.time = time
            this.pause = true
        }

        override fun accept(event: String?, message: String?) {
            // event can be null, 'onPause' can't be null
            if (event == "onPause" && pause) {
                bridge.sendErrorCallback(200, time, null)
            }
        }
    }

    class QueryChangeHandler(bridge: JSBridgeDispatcher) : BaseJsBridgeHandler(bridge), StringPairCallback {

        override fun offer(type: BundleType): Boolean = type == BundleType.H5

        override fun accept(event: String?, message: String?) {
            // Before invoke2 has run there is no message to answer, so the event is dropped.
            rpcMessage?.also {
                bridge.sendResponse(RpcResult.createText(it, message))
            }
        }

        private var rpcMessage: NativeRpcMessage? = null

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            this.rpcMessage = rpcMessage
        }
    }

    override fun registerHandlers() {
        handlerClasses["show"] = ShowHandler::class.java
        handlerClasses["hide"] = HideHandler::class.java
        handlerClasses["queryDidChange"] = QueryChangeHandler::class.java
    }

    override fun registerEventTypes() {
        // Each event name maps to an array of handler classes, so one event could reach several
        // handlers; here each has one.
        eventHandlerTypes["onResume"] = arrayOf(ShowHandler::class.java)
        eventHandlerTypes["onPause"] = arrayOf(HideHandler::class.java)
        eventHandlerTypes["onQueryChange"] = arrayOf(QueryChangeHandler::class.java)
    }

    override fun offer(type: BundleType): Boolean {
        return type == BundleType.H5
    }
}
