/*
 * Registers React Native bridge handlers. The registry and both handlers accept only the RN bundle
 * type. Each handler answers its call with an OK result built from the incoming message, without
 * reading any parameters.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

class RnJsBridgeRegistry(jsBridgeDispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(jsBridgeDispatcher) {
    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.RN
    }

    override fun registerHandlers() {
        // Maps the JS method names to the handler classes the dispatcher uses for each call. Only
        // these two names are registered.
        handlerClasses["sizeDidChange"] = SizeDidChangeHandler::class.java
        handlerClasses["handlePassEvent"] = PassEventHandler::class.java
    }

    class SizeDidChangeHandler(jsBridgeDispatcher: JSBridgeDispatcher) :
        BaseJsBridgeHandler(jsBridgeDispatcher) {

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN
        }

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            // This only acknowledges the call; no size change is acted on here.
            bridge.sendResponse(RpcResult.createOk(rpcMessage))
        }
    }

    class PassEventHandler(jsBridgeDispatcher: JSBridgeDispatcher) :
        BaseJsBridgeHandler(jsBridgeDispatcher) {
        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN
        }

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            bridge.sendResponse(RpcResult.createOk(rpcMessage))
        }
    }
}
