/*
 * Registers a _supported method that lets H5, RN or Flutter pages ask whether a bridge module, and
 * a method in it, is available for the current connection type. The handler looks up the module in
 * the dispatcher and checks that it offers the connection type. If the module is a
 * HandlerRegistry2, it then checks the method handler the same way. Every path sends back one
 * response with a boolean supported field.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

/**
 * Allow check if module/method exists
 */
class SupportedModuleHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {

    override fun registerHandlers() {
        // Only the _supported method is registered under this module.
        handlerClasses["_supported"] = SupportedMethodHandler::class.java
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5
                || webType == BundleType.RN
                || webType == BundleType.FLUTTER
    }

    class SupportedMethodHandler(private val dispatcher: JSBridgeDispatcher) :
        BaseJsBridgeHandler(dispatcher) {

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            // contains module and method
            val moduleStr = rpcMessage.params.optString("module")
            val methodStr = rpcMessage.params.optString("method")
            val h = dispatcher.getHandler(moduleStr)
            // An unknown module, which gives a null handler, or a module that doesn't offer this
            // connection type reports false.
            if (h?.offer(dispatcher.getConnectionType()) == true) {
                // A module that isn't a HandlerRegistry2 can't be asked per method, so offering
                // the type alone reports true, whatever method was named.
                if (h is HandlerRegistry2) {
                    val h2 = h.findMethodHandler(methodStr)
                    // The method handler must exist and must also offer the connection type.
                    if (h2?.offer(dispatcher.getConnectionType()) == true) {
                        dispatcher.sendResponse(RpcResult.createField(rpcMessage, "supported", true))
                    } else {
                        dispatcher.sendResponse(RpcResult.createField(rpcMessage, "supported", false))
                    }
                } else {
                    dispatcher.sendResponse(RpcResult.createField(rpcMessage, "supported", true))
                }
            } else {
                dispatcher.sendResponse(RpcResult.createField(rpcMessage, "supported", false))
            }
        }

        /**
         * Accepts the same three bundle types as the outer module.
         */
        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5
                    || webType == BundleType.RN
                    || webType == BundleType.FLUTTER
        }

    }
}
