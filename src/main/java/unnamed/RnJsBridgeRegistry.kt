package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

class RnJsBridgeRegistry(jsBridgeDispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(jsBridgeDispatcher) {
    /**
     * Only RN bundles are handled by this registry.
     */
    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.RN
    }

    override fun registerHandlers() {
        // Handlers are registered by class under the names used in calls from JS.
        mHandlerClassMap["sizeDidChange"] = SizeDidChangeHandler::class.java
        mHandlerClassMap["handlePassEvent"] = PassEventHandler::class.java
    }

    class SizeDidChangeHandler(jsBridgeDispatcher: JSBridgeDispatcher) :
        BaseJsBridgeHandler(jsBridgeDispatcher) {

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN
        }

        override fun invoke(rpcMessage: NativeRpcMessage) {
            // Replies at once with a response built from the request and does nothing else.
            mDispatcher.dispatchResponse(JsResponseFactory.createResponse(rpcMessage))
        }
    }

    class PassEventHandler(jsBridgeDispatcher: JSBridgeDispatcher) :
        BaseJsBridgeHandler(jsBridgeDispatcher) {
        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN
        }

        override fun invoke(rpcMessage: NativeRpcMessage) {
            // Like SizeDidChangeHandler, this only answers the call.
            mDispatcher.dispatchResponse(JsResponseFactory.createResponse(rpcMessage))
        }
    }
}
