package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.utils.DeviceInfoUtils
import unnamed.BaseJsHandler
import unnamed.ReachabilityRpcFactory
import unnamed.RpcJsonHelper
import unnamed.WebType
import unnamed.WebViewApiCacheModule

class ReachabilityHandler(private val dispatcher: JSBridgeDispatcher) : BaseJsHandler(dispatcher) {
    override fun supportsWebType(webType: WebType): Boolean {
        return webType === WebType.H5 || webType === WebType.RN
    }

    private val mNetworkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val networkType = DeviceInfoUtils.getNetworkState()
            val status = when (networkType) {
                2 -> "wifi"
                1 -> "wwan"
                else -> "offline"
            }
            val params = RpcJsonHelper.jsonOf("status", status)
            mDispatcher.dispatch(ReachabilityRpcFactory.create(params))
        }
    }

    init {
        dispatcher.activity.registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun release() {
        super.release()
        dispatcher.activity.unregisterReceiver(mNetworkReceiver)
    }

    override fun registerHandlers() {
        mHandlerClassMap.put("info", WebViewApiCacheModule.NetworkInfoHandler::class.java)
    }
}
