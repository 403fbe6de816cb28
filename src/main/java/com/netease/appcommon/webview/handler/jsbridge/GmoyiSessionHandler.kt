package com.netease.appcommon.webview.handler.jsbridge

import com.alibaba.fastjson.JSON
import com.netease.appcommon.webview.service.IMessageWebService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.BundleType
import unnamed.GlobalCoroutineScope
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.ServiceLocator

/**
 * 查询最近联系人列表: answers the messages module's recent sessions as a RecentListResult. The
 * sessions are loaded off the main thread, since recentSessions blocks until they are read.
 */
class GmoyiSessionHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        GlobalCoroutineScope.instance.launch(Dispatchers.IO) {
            val sessions = ServiceLocator.getService(IMessageWebService::class.java).recentSessions()
            // recentSessions hands back every session at once, so there is never a further page.
            val result = RecentListResult(sessions, false)
            bridge.sendResponse(
                RpcResult.factory.createFromJson(rpcMessage, JSONObject(JSON.toJSONString(result)))
            )
        }
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.FLUTTER
    }
}
