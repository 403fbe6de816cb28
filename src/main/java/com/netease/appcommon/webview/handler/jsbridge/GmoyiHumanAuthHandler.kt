package com.netease.appcommon.webview.handler.jsbridge

import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.userauth.LivingBodyAuthChecker
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.BundleType
import unnamed.NativeRpcMessage
import unnamed.RpcResult

/**
 * Runs the living-body check for the current user: it asks for the user's verification state and
 * prompts verification or tells its state. Answers once the check is started; without a
 * FragmentActivity the call fails with code 500.
 */
class GmoyiHumanAuthHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val activity = bridge.activity as? FragmentActivity
        if (activity == null) {
            bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 500))
            return
        }
        LivingBodyAuthChecker().checkLivingBody(activity)
        bridge.sendResponse(RpcResult.factory.success(rpcMessage))
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.FLUTTER
    }
}
