package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.statistic.IStatistic
import org.json.JSONObject

class JsApiModule(dispatcher: JSBridgeDispatcher) : BaseJsHandler(dispatcher) {

    override fun registerHandlers() {

        // Each key maps to a handler class rather than an instance.
        mHandlerClassMap["getInfo"] = GetInfoHandler::class.java

        mHandlerClassMap["collectEvent"] = CollectEventHandler::class.java

        mHandlerClassMap["rnInfo"] = RnInfoHandler::class.java

    }

    /**
     * Only H5 and RN are accepted here. Each handler's offer narrows this further.
     */
    override fun supportsWebType(webType: WebType): Boolean {
        return webType === WebType.H5 || webType === WebType.RN
    }

    class GetInfoHandler(dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher) {

        override fun offer(webType: WebType): Boolean {
            return webType === WebType.H5
        }

        /**
         * Replies only when the fragment is a ValueProvider2 whose provider is ready. Otherwise it
         * sends error 500.
         */
        override fun invokeLegacy(params: JSONObject?, seq: Long, objectId: String?) {
            val fragment = mDispatcher.getFragment()
            if (fragment is ValueProvider2) {
                val valueProvider = fragment.provide()
                if (valueProvider.isReady()) {
                    // isFirst is true for index 0 or 1. type is always "chrome".
                    mDispatcher.sendCallbackWithArgs(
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
                    mDispatcher.sendError(500, seq, objectId)
                }
            } else {
                mDispatcher.sendError(500, seq, objectId)
            }
        }

    }

    class CollectEventHandler(dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher) {

        private fun getContainerType(): String {
            // Types not listed here fall back to the enum name. A null type gives an empty string.
            return when (mDispatcher.connectionType) {
                WebType.H5 -> "WebView"
                WebType.RN -> "RN"
                WebType.WEBSOCKET -> "WebSocket"
                WebType.FLUTTER -> "flutter"
                else -> mDispatcher.connectionType?.name ?: ""
            }
        }

        /**
         * Sorting keeps the field order stable in the JSON string, for example {b:1,a:2} gives
         * {"a":2,"b":1}. A null input yields {}.
         */
        private fun jsonToSortedMap(jsonObject: JSONObject?): Map<String, Any> {
            val updatedMap: MutableMap<String, Any> = mutableMapOf<String, Any>()
            if (jsonObject != null) {
                for (key: String in jsonObject.keys()) {
                    val value = jsonObject.get(key)
                    updatedMap[key] = value
                }
            }
            val sortedMap = updatedMap.toSortedMap()
            return sortedMap
        }

        override fun invoke(rpcMessage: RpcMessage) {
            super.invoke(rpcMessage)
            val attributes = rpcMessage.params.optJSONObject("eventAttributes")
            val sortedEventAttr = jsonToSortedMap(attributes)
            val eventJson = JSONObject(sortedEventAttr).toString()

            val localArgs: ArrayList<Any?> = arrayListOf()

            // Other top-level params are passed as alternating key and value entries. Missing or
            // null values are skipped.
            for (key in rpcMessage.params.keys()) {
                if (key != null && key != "eventAttributes" && !rpcMessage.params.isNull(key)) {
                    localArgs.add(key)
                    localArgs.add(rpcMessage.params.get(key))
                }
            }

            // These fixed pairs always come after the caller's params.
            localArgs.add("eventAttributes")
            localArgs.add(eventJson)
            localArgs.add("type")
            localArgs.add("perfEvent")
            localArgs.add("container")
            localArgs.add(getContainerType())


            val statistic = ServiceLocator.getService(
                IStatistic::class.java,
            )

            // If no IStatistic service is found, the event is dropped but the caller still gets an
            // OK response.
            statistic?.logDevBI(
                "WebviewMonitor", *localArgs.toTypedArray()
            )

            mDispatcher.sendResponse(JsResponseFactory.createOk(rpcMessage))
        }

        override fun offer(webType: WebType): Boolean {
            return webType === WebType.H5 || webType === WebType.RN
        }
    }

    class RnInfoHandler(dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher) {
        /**
         * Sends the activity's config as JSON, or code 500 when the activity is not a
         * ConfigProvider2.
         */
        override fun invoke(rpcMessage: RpcMessage) {
            val activity = mDispatcher.activity

            if (activity is ConfigProvider2) {
                val config = activity.config
                val data = config.toJson()
                mDispatcher.sendResponse(JsResponseFactory.createData(rpcMessage, data))
            } else {
                mDispatcher.sendResponse(
                    JsResponseFactory.createWithCode(rpcMessage, 500)
                )
            }
        }

        override fun offer(webType: WebType): Boolean {
            return webType === WebType.RN
        }
    }
}
