package com.netease.appcommon.webview.handler

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import unnamed.BundleType
import unnamed.HandlerRegistry2

/**
 * The "nh.cover" module. No method of it is named anywhere in the app, so it registers none and
 * every call is answered 404, as an unknown method of a registry is.
 */
class TextJsHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {

    override fun registerHandlers() {
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
