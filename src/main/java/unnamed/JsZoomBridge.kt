/*
 * Registers a "zoom" call for H5 web pages that sets the hosting WebView's text zoom. The outer
 * bridge maps the method name to ZoomRpcHandler, which applies the value and replies to the
 * caller.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

class JsZoomBridge(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {
    /**
     * Only H5 bundles get this bridge.
     */
    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5
    }

    override fun registerHandlers() {
        // Calls named "zoom" are sent to ZoomRpcHandler.
        handlerClasses["zoom"] = ZoomRpcHandler::class.java
    }

    class ZoomRpcHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val fragment: Fragment? = bridge.fragment
            // A null fragment also fails this check and gets the error reply.
            if (fragment is WebViewContainer) {
                // textZoom is a percentage, and a missing "zoom" falls back to 100. For example,
                // {"zoom":150} draws text at 150% of normal size.
                fragment.getWebView().settings.textZoom = rpcMessage.params.optInt("zoom", 100)
                fragment.getWebView().settings.savePassword = false
                bridge.sendResponse(RpcResult.factory.success(null))
            } else {
                // Replies with error code 500 when the fragment is not a WebViewContainer, so no
                // WebView can be changed.
                bridge.sendResponse(RpcResult.factory.error(null, 500))
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5
        }
    }
}
