/*
 * Handles a JS bridge call from H5 or RN bundles. It answers with a JSON object that holds one
 * boolean field, inChina, built from RegionUtils.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler

import org.json.JSONObject

class InChinaHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    /**
     * Every other bundle type is declined.
     */
    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val inChina = !RegionUtils.isChinaRegion()
        val data = JSONObject()
        data.put("inChina", inChina)
        bridge.sendResponse(RpcResult.createFromJson(rpcMessage, data))
    }
}
