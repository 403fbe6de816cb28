/*
 * Lets H5, RN and Flutter pages start or stop an order match through the match business service,
 * and tells them through a callback whether it worked.
 */
package com.netease.appcommon.webview.handler.jsbridge

import androidx.fragment.app.FragmentActivity
import biz.zentafen.IMatchBizInterface
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject
import unnamed.BundleType
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.ServiceLocator

/**
 * Starts (isStart true) or stops the order match of the given matchType and answers with whether
 * that worked. Without a FragmentActivity the call fails with code 500.
 */
class MatchOrderHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val activity = bridge.activity as? FragmentActivity
        if (activity == null) {
            bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 500))
            return
        }
        // optInt and optBoolean fall back to 0 and false, so a call without isStart asks to stop
        // the match.
        val matchType = rpcMessage.params.optInt("matchType")
        val isStart = rpcMessage.params.optBoolean("isStart")
        // The answer is sent from the callback, not after this call, so the page waits until the
        // service reports success or failure.
        ServiceLocator.get(IMatchBizInterface::class.java).matchOrderDispatcher(activity, matchType, isStart) { success ->
            bridge.sendResponse(RpcResult.factory.createFromJson(rpcMessage, JSONObject().apply {
                put("success", success)
            }))
        }
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.FLUTTER
    }
}
