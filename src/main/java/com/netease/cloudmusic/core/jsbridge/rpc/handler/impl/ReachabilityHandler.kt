/*
 * Pushes network status changes to web pages. A connectivity broadcast receiver is registered on
 * the dispatcher's activity at construction. On each broadcast it maps the current network state
 * to "wifi", "wwan" or "offline" and dispatches it over the bridge as a "status" value. It stays
 * registered until release unregisters it.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.utils.DeviceInfoUtils
import unnamed.HandlerRegistry2
import unnamed.ReachabilityRpcFactory
import unnamed.RpcJsonHelper
import unnamed.BundleType
import unnamed.WebViewApiCacheModule

class ReachabilityHandler(private val dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {
    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.H5 || webType === BundleType.RN
    }

    private val mNetworkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val networkType = DeviceInfoUtils.getNetworkState()
            // Code 2 gives wifi, 1 gives wwan, and any other value, including unknown codes, gives
            // offline.
            val status = when (networkType) {
                2 -> "wifi"
                1 -> "wwan"
                else -> "offline"
            }
            val params = RpcJsonHelper.jsonOf("status", status)
            bridge.dispatch(ReachabilityRpcFactory.buildRequest(params))
        }
    }

    /**
     * The receiver property is declared above this block, so it is already built when registration
     * runs; moving this block above it would register a null receiver.
     */
    init {
        dispatcher.activity.registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun release() {
        super.release()
        // Release must run only once, because Android throws when a receiver is unregistered
        // twice.
        dispatcher.activity.unregisterReceiver(mNetworkReceiver)
    }

    override fun registerHandlers() {
        handlerClasses.put("info", WebViewApiCacheModule.NetworkInfoHandler::class.java)
    }
}
