/*
 * Provides an "aliauth" JS bridge handler for H5 and RN pages that reads a "params" string,
 * launches AliAuthService with it, and answers the stored message when accept delivers the result;
 * "onPayAuthFinished" is routed to the same handler class.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONException

class AliAuthBridge(jsBridgeDispatcher: JSBridgeDispatcher) :
    BaseJsBridgeHandler2(jsBridgeDispatcher) {


    class AliAuthHandler(jsBridgeDispatcher: JSBridgeDispatcher) :
        BaseJsBridgeHandler(jsBridgeDispatcher), StringPairCallback {

        /**
         * Holds only the latest request, so a second call before the result arrives makes the
         * reply go to that newer message.
         */
        private var answer: NativeRpcMessage? = null

        override fun invoke2(msg: NativeRpcMessage) {
            answer = msg
            // If reading "params" throws JSONException, for example because the key is absent, the
            // caller gets code 400 and nothing is launched.
            val params: String = try {
                msg.params.getString("params")
            } catch (ignore: JSONException) {
                null
            } ?: run {
                bridge.sendResponse(RpcResult.createWithCode(msg, 400))
                return
            }
            ServiceLocator.getService(AliAuthService::class.java).launch(bridge.activity, 10, params, null)
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }

        override fun accept(s: String?, code: String?) {
            // Only a code equal to "true", ignoring case, gives success true; null or any other
            // text gives false.
            bridge.sendResponse(RpcResult.createField(answer, "success", code?.toBoolean() ?: false))
        }
    }

    /**
     * 注册 Handler 信息，<Key, HandlerClass>
     */
    override fun registerHandlers() {
        handlerClasses["aliauth"] = AliAuthHandler::class.java
    }

    /**
     * 注册转发的 native event，key 为事件名，value 为接收该事件的 Handler 数组
     */
    override fun registerEventTypes() {
        eventHandlerTypes["onPayAuthFinished"] = arrayOf(AliAuthHandler::class.java)
    }


    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
