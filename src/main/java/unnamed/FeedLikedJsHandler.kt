/*
 * Handles bridge calls for Flutter pages only: the call's data is parsed as JSON and sent back to
 * the page as a liked event, and no handlers of its own are registered.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

class FeedLikedJsHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {
    override fun accept(method: String?, data: String?) {
        super.accept(method, data)
        // JSONObject throws when data is null or malformed, so nothing is sent in that case.
        val obj = JSONObject(data)
        val rpcMessage = NativeRpcMessage.createEventNoObject("gmoyi.feedLiked","liked","")
        val jsData=RpcResult.factory.createData(rpcMessage,obj)
        bridge.sendEvent(jsData)
    }

    override fun registerHandlers() {

    }

    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.FLUTTER
    }

    companion object
}
