/*
 * Turns a Flutter bridge call into a logged ActionEvent: the "action" parameter names the event,
 * every key of the optional "params" object is copied as a string extra, and no response is sent
 * back.
 */
package com.netease.appcommon.webview.handler.jsbridge

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.ActionEvent
import unnamed.BundleType
import unnamed.NativeRpcMessage

class FlutterActionHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val actionName = rpcMessage.params.optString("action")
        val extras = rpcMessage.params.optJSONObject("params")
        ActionEvent(actionName).doLog {
            extras?.keys()?.forEach {
                putExtra(it, extras.optString(it))
            }
        }
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.FLUTTER
    }
}
