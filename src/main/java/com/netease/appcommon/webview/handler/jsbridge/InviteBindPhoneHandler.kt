package com.netease.appcommon.webview.handler.jsbridge

import android.net.Uri
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.BundleType
import unnamed.NativeRpcMessage
import unnamed.RpcResult

/**
 * Opens the bind-phone dialog through its route, passing on the texts and jump urls the page gives,
 * and answers at once. Without an activity the call fails with code 500.
 */
class InviteBindPhoneHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val activity = bridge.activity
        if (activity == null) {
            bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 500))
            return
        }
        val params = rpcMessage.params
        val builder = Uri.parse("gmoyi://nmy/invite/bindphone").buildUpon()
        listOf("title", "subTitle", "subTitleJumpUrl", "cancelConfirmText", "successJumpUrl", "source").forEach { key ->
            val value = params.optString(key)
            if (value.isNotEmpty()) builder.appendQueryParameter(key, value)
        }
        KRouter.routeInternal(activity, builder.build())
        bridge.sendResponse(RpcResult.factory.success(rpcMessage))
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.FLUTTER
    }
}
