package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.eventcenter.IEventCenter

/**
 * A page tells that it deleted a feed post: its id goes out on the feed delete channel, so the feed
 * lists drop the post. A call without an id fails with code 400.
 */
class FeedDeleteNotifyHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val id = rpcMessage.params.optString("id")
        if (id.isEmpty()) {
            bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
            return
        }
        ServiceLocator.get(IEventCenter::class.java).of(EventObservers::class.java).messageObserver.post(id)
        bridge.sendResponse(RpcResult.factory.success(rpcMessage))
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.FLUTTER
    }
}
