package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

/**
 * Passes a feed's comment event on to the page as the "comment" event of "gmoyi.feedComment".
 */
class FeedCommentHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {
    override fun accept(method: String?, data: String?) {
        super.accept(method, data)
        // data must parse as a JSON object; otherwise the constructor throws and no event is sent.
        val obj = JSONObject(data)
        val rpcMessage = NativeRpcMessage.createEventNoObject("gmoyi.feedComment", "comment", "")
        bridge.sendEvent(RpcResult.factory.createData(rpcMessage, obj))
    }

    override fun registerHandlers() {

    }

    /**
     * Serves only Flutter pages, like the feed's liked event.
     */
    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.FLUTTER
    }
}
