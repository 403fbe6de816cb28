/*
 * Gives H5 and RN pages the web view's CookieManager as a registry of two methods:
 * registerHandlers maps "get" and "set" to inner handler classes, and each handler checks its url,
 * calls the process-wide CookieManager and answers the call itself.
 */
package com.netease.appcommon.webview.handler

import android.webkit.CookieManager
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.BundleType
import unnamed.HandlerRegistry2
import unnamed.NativeRpcMessage
import unnamed.RpcResult

/**
 * Reads and writes the web view's cookies through CookieManager: "get" answers the cookie string
 * of "url", "set" stores "cookie" for "url". A missing url is answered 400.
 */
class CookieJsHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {

    override fun registerHandlers() {
        handlerClasses["get"] = GetCookieHandler::class.java
        handlerClasses["set"] = SetCookieHandler::class.java
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }

    inner class GetCookieHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val url = rpcMessage.params.optString("url")
            // optString gives "" for an absent url, so a missing url and an empty url both get 400
            // before CookieManager is touched.
            if (url.isEmpty()) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
                return
            }
            // getCookie returns null when the url has no cookies; that case is answered as an
            // empty "cookie" string rather than null.
            val cookie = CookieManager.getInstance().getCookie(url) ?: ""
            bridge.sendResponse(RpcResult.factory.createFromArgs(rpcMessage, "cookie", cookie))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }

    inner class SetCookieHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val url = rpcMessage.params.optString("url")
            if (url.isEmpty()) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
                return
            }
            CookieManager.getInstance().apply {
                setCookie(url, rpcMessage.params.optString("cookie"))
                // flush writes the cookies to persistent storage, so the value set here is kept
                // even if the process ends soon after the call.
                flush()
            }
            // The answer carries no value; the page learns only that setCookie was called.
            bridge.sendResponse(RpcResult.factory.success(rpcMessage))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }
}
