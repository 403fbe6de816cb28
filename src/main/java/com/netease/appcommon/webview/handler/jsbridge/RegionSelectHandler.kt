/*
 * Lets a page ask the user to pick a region: a RegionSelectDialog is shown on the bridge's
 * activity, and the code and name of the tapped region go back as the answer.
 */
package com.netease.appcommon.webview.handler.jsbridge

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.region.RegionSelectDialog
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject
import unnamed.BundleType
import unnamed.NativeRpcMessage
import unnamed.RpcResult

/**
 * Opens the region list and answers with the code and name of the region the user taps. Without a
 * FragmentActivity the call fails with code 500.
 */
class RegionSelectHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    override fun invoke2(rpcMessage: NativeRpcMessage) {
        val activity = bridge.activity as? FragmentActivity
        if (activity == null) {
            bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 500))
            return
        }
        val dialog = RegionSelectDialog()
        // itemClick is set before show, so no tap can come before it; the answer is sent only from
        // here, so closing the dialog without a pick sends none.
        dialog.itemClick = { region ->
            bridge.sendResponse(RpcResult.factory.createFromJson(rpcMessage, JSONObject().apply {
                put("code", region.code)
                put("name", region.name)
            }))
        }
        // Showing the dialog needs the support fragment manager, which is why the activity must be
        // a FragmentActivity.
        dialog.show(activity.supportFragmentManager, "RegionSelectDialog")
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.FLUTTER
    }
}
