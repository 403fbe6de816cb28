/*
 * Answers a web or RN page that asks for a custom config value: the key comes from the params, the
 * custom config service looks it up by alias, and the result is sent back as text under "config".
 */
package com.netease.appcommon.webview.handler

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.BundleType
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.ServiceFacade

/**
 * Answers the custom config stored under "key" as "config"; a key with no config gives an empty
 * text, a missing key 400.
 */
class ConfigJsHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        // isNull is true both for an absent key and for JSON null, so both get code 400.
        if (rpcMessage.params.isNull("key")) {
            bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
            return
        }
        val key = rpcMessage.params.optString("key")
        // A fresh object is passed as the lookup's default; getting that same object back means
        // the key has no config, and the page gets an empty string.
        val none = Any()
        val config = ServiceFacade.getService(ICustomConfig::class.java)
            .getCustomConfigByAlias(none, key)
        val value = if (config == none) "" else config.toString()
        bridge.sendResponse(RpcResult.factory.createFromArgs(rpcMessage, "config", value))
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
