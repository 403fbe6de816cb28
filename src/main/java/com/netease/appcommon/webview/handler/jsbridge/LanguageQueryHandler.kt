/*
 * Answers a bridge request from H5 or React Native pages with language data loaded asynchronously
 * for the requested module, wrapped as {"data": result} in the response to that request.
 */
package com.netease.appcommon.webview.handler.jsbridge

import com.netease.appservice.language.LanguageHelper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject
import unnamed.BundleType
import unnamed.NativeRpcMessage
import unnamed.RpcResult

class LanguageQueryHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val module = rpcMessage.params.optString("module")
        // A missing "module" parameter is passed on as an empty string, because optString does not
        // return null.
        LanguageHelper.loadLanguageAsync(module) { result: String ->
            val json = JSONObject()
            json.put("data", result)
            bridge.sendResponse(RpcResult.factory.createFromJson(rpcMessage, json))
        }
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
