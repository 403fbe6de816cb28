package com.netease.appcommon.webview.handler.jsbridge

import androidx.fragment.app.FragmentActivity
import com.netease.appservice.pay.PayInterface
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.BundleType
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.ServiceLocator

/**
 * Starts paying for the order the page describes (product, channel, source, recharge type and
 * country code, as the pay service reads them) and answers once it is started. Without a
 * FragmentActivity the call fails with code 500.
 */
class OrderConfirmPayHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val activity = bridge.activity as? FragmentActivity
        if (activity == null) {
            bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 500))
            return
        }
        ServiceLocator.get(PayInterface::class.java).pay(activity, rpcMessage.params)
        bridge.sendResponse(RpcResult.factory.success(rpcMessage))
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.FLUTTER
    }
}
