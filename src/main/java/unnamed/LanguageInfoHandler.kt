/*
 * Answers a bridge RPC with the front language under the key "current", and serves only H5 and RN
 * bundles.
 */
package unnamed

import com.netease.appservice.language.Language
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject

class LanguageInfoHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val data = JSONObject()
        val front = Language.front
        data.put("current", front)
        // The response is built from the incoming message by RpcResult's factory and sent back
        // through the bridge.
        bridge.sendResponse(RpcResult.factory.createData(rpcMessage, data))
    }

    override fun offer(webType: BundleType): Boolean {
        // Any other bundle type returns false.
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
