/*
 * Registers three JS-bridge handlers by method name and serves calls from H5 and RN containers.
 * The module offers itself only for H5 and RN, and each handler narrows this further with its own
 * offer check. getInfo reads session and load-timing values from the hosting fragment and answers
 * through the legacy callback path. collectEvent forwards a performance event to the statistic
 * service, and rnInfo returns the hosting activity's config as JSON. A handler that cannot reach
 * the provider it needs answers with code 500.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.statistic.IStatistic
import org.json.JSONObject

class JsApiModule(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {

    override fun registerHandlers() {

        // Each key in handlerClasses is the name a JS call uses, and it maps to the handler class
        // that serves that name.
        handlerClasses["getInfo"] = GetInfoHandler::class.java

        handlerClasses["collectEvent"] = CollectEventHandler::class.java

        handlerClasses["rnInfo"] = RnInfoHandler::class.java

    }

    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.H5 || webType === BundleType.RN
    }

    class GetInfoHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.H5
        }

        override fun invokeLegacy(params: JSONObject?, seq: Long, objectId: String?) {
            val fragment = bridge.getFragment()
            if (fragment is ValueProvider2) {
                val valueProvider = fragment.provide()
                // If the fragment does not implement ValueProvider2, or its provider is not ready,
                // the caller gets error 500 instead of partial data.
                if (valueProvider.isReady()) {
                    // Arguments alternate name and value. isFirst is true when the index is 1 or
                    // less: an index of 0 or 1 yields true, and 2 yields false.
                    bridge.sendCallbackWithArgs(
                        seq, objectId,
                        "sessionId", valueProvider.getSessionId(),
                        "mpSessionId", valueProvider.getMpSessionId(),
                        "type", "chrome",
                        "isMp", valueProvider.isMp(),
                        "isFirst", valueProvider.getIndex() <= 1,
                        "createStartTime", valueProvider.getCreateStartTime(),
                        "createEndTime", valueProvider.getCreateEndTime(),
                        "fetchMpInfoStartTime", valueProvider.getFetchMpInfoStartTime(),
                        "fetchMpInfoEndTime", valueProvider.getFetchMpInfoEndTime(),
                        "loadMpResStartTime", valueProvider.getLoadMpResStartTime(),
                        "loadMpResEndTime", valueProvider.getLoadMpResEndTime())
                } else {
                    bridge.sendError(500, seq, objectId)
                }
            } else {
                bridge.sendError(500, seq, objectId)
            }
        }

    }

    class CollectEventHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

        /**
         * Turns the bridge connection type into the container label sent with the event. Other
         * types fall back to their enum name, and a null type gives an empty string.
         */
        private fun getContainerType(): String {
            return when (bridge.connectionType) {
                BundleType.H5 -> "WebView"
                BundleType.RN -> "RN"
                BundleType.WEBSOCKET -> "WebSocket"
                BundleType.FLUTTER -> "flutter"
                else -> bridge.connectionType?.name ?: ""
            }
        }

        /**
         * Copies every key of the JSON object into a map and returns it sorted by key. For
         * example, {b:1, a:2} becomes {a:2, b:1}. A null object yields an empty map.
         */
        private fun jsonToSortedMap(jsonObject: JSONObject?): Map<String, Any> {
            val updatedMap: MutableMap<String, Any> = mutableMapOf<String, Any>()
            if (jsonObject != null) {
                for (key: String in jsonObject.keys()) {
                    val value = jsonObject.get(key)
                    updatedMap[key] = value
                }
            }
            return updatedMap.toSortedMap()
        }

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            // optJSONObject gives null when eventAttributes is missing or is not an object.
            // jsonToSortedMap turns that into an empty map, so eventJson becomes "{}".
            val attributes = rpcMessage.params.optJSONObject("eventAttributes")
            val sortedEventAttr = jsonToSortedMap(attributes)
            val eventJson = JSONObject(sortedEventAttr).toString()

            val localArgs: ArrayList<Any?> = arrayListOf()

            // Every other parameter with a non-null value is passed on as a name/value pair.
            // eventAttributes is skipped here and appended below as a string.
            for (key in rpcMessage.params.keys()) {
                if (key != null && key != "eventAttributes" && !rpcMessage.params.isNull(key)) {
                    localArgs.add(key)
                    localArgs.add(rpcMessage.params.get(key))
                }
            }

            // These pairs come after the copied parameters, so type and container are always sent,
            // even if the params carry keys with the same names.
            localArgs.add("eventAttributes")
            localArgs.add(eventJson)
            localArgs.add("type")
            localArgs.add("perfEvent")
            localArgs.add("container")
            localArgs.add(getContainerType())


            val statistic = ServiceLocator.getService(
                IStatistic::class.java,
            )

            // If no IStatistic service is found, nothing is logged, but the caller still receives
            // an OK response.
            statistic?.logDevBI(
                "WebviewMonitor", *localArgs.toTypedArray()
            )

            bridge.sendResponse(RpcResult.createOk(rpcMessage))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.H5 || webType === BundleType.RN
        }
    }

    /**
     * Offered only to RN. The hosting activity must implement ConfigProvider2; otherwise the reply
     * carries code 500.
     */
    class RnInfoHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val activity = bridge.activity

            if (activity is ConfigProvider2) {
                val config = activity.getConfig()
                val data = config.toJson()
                bridge.sendResponse(RpcResult.createData(rpcMessage, data))
            } else {
                bridge.sendResponse(
                    RpcResult.createWithCode(rpcMessage, 500)
                )
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN
        }
    }
}
