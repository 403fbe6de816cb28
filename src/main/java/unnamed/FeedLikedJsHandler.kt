package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

class FeedLikedJsHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {
    override fun handleCall(method: String?, data: String?) {
        super.handleCall(method, data)
        // data must parse as a JSON object; otherwise the constructor throws and no response is
        // sent.
        val obj = JSONObject(data)
        val rpcMessage = NativeRpcMessage.createEvent("gmoyi.feedLiked","liked","")
        val jsData=JsEventDispatcher.factory.createData(rpcMessage,obj)
        WebBridge.sendResponse(jsData)
    }

    override fun onRegister() {

    }

    /**
     * Serves only Flutter pages, compared by identity.
     */
    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.FLUTTER
    }

    companion object
}
