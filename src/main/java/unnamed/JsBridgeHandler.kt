package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

/**
 * Runs a page's sendResult for one scene: result is the page's result, sceneInfo the parsed
 * identifier, and the handler answers rpcMessage through dispatcher.
 */
interface JsBridgeHandler {
    fun handle(result: JSONObject, sceneInfo: Map<*, *>, rpcMessage: NativeRpcMessage, dispatcher: JSBridgeDispatcher)
}
