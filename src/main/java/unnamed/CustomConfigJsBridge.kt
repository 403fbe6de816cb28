/*
 * Serves custom configuration values to H5 and RN bundles over a JS bridge. registerHandlers maps
 * the actions "get" and "query" to the two inner handlers. Each handler reads "key" from the RPC
 * params, asks ICustomConfig for that alias with a fresh placeholder object, and answers through
 * the bridge, sending an empty string when the placeholder itself comes back. "get" sends the
 * value as a string argument and answers a missing key with code 0. "query" sends a JSON object
 * and uses codes 400 and 500.
 */
package unnamed

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

class CustomConfigJsBridge(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {

    override fun registerHandlers() {
        handlerClasses["get"] = GetConfigHandler::class.java
        handlerClasses["query"] = QueryConfigHandler::class.java
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }

    inner class GetConfigHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            // isNull is true both when "key" is absent and when it holds JSON null, and either
            // case sends only code 0.
            if (rpcMessage.params.isNull("key")) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 0))
                return
            }
            val key = rpcMessage.params.optString("key", "")
            val any: Any = Any()
            val config = ServiceFacade.getService(ICustomConfig::class.java)
                .getCustomConfigByAlias(any, key)
            bridge.sendResponse(RpcResult.factory.createFromArgs(rpcMessage, "config", if (config == any) "" else config.toString()))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }

    inner class QueryConfigHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            if (rpcMessage.params.isNull("key")) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
                return
            }
            val key = rpcMessage.params.optString("key", "")
            val any: Any = Any()
            val config = ServiceFacade.getService(ICustomConfig::class.java)
                .getCustomConfigByAlias(any, key)
            // The fastjson object is serialized and reparsed into the org.json JSONObject that
            // createFromJson takes, and a failed parse ends in the 500 reply.
            val result = com.alibaba.fastjson.JSONObject()
            // The placeholder object comes back when no config exists for the alias
            if (config == any) {
                result.put("config", "")
            } else {
                result.put("config", config)
            }
            try {
                val json = JSONObject(result.toString())
                bridge.sendResponse(RpcResult.factory.createFromJson(rpcMessage, json))
            } catch (e: Exception) {
                bridge.sendResponse(RpcResult.factory.createWithText(rpcMessage, 500, e.message ?: ""))
                e.printStackTrace()
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }
}
