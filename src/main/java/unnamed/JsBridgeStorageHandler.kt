/*
 * JS bridge handler that answers each call with one config value, looked up by the caller's key
 * and wrapped as {"content": value} in the response.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler

import org.json.JSONObject

//每次调用时按 key 取配置值，放在 content 中返回
class JsBridgeStorageHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        // optString returns an empty string when "key" is missing, so the lookup still runs with
        // that empty key.
        val key = rpcMessage.params.optString("key")
        val json = JSONObject().apply {
            put("content", SimilarConfigs.instance.getSimilarValue(key, ""))
        }
        bridge.sendResponse(RpcResult.factory.createFromJson(rpcMessage, json))
    }

    override fun offer(webType: BundleType): Boolean {
        // Flutter bundles are accepted on top of whatever types the base handler accepts.
        return super.offer(webType) || webType == BundleType.FLUTTER
    }
}
