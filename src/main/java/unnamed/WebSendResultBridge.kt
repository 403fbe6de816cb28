/*
 * Registers a "sendResult" JS-bridge handler for RN and H5 pages. The handler reads an
 * "identifier" JSON string and a "result" object from the RPC params, parses the identifier with
 * fastjson, and picks a handler class by its "scene" value; only "chattingRoom" is mapped, to
 * HeatUpShareHandler. A new instance of that class receives the result, the parsed identifier, the
 * message and the bridge. An unknown scene, or any exception thrown inside the try block, is
 * answered with code 500.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.netease.appcommon.webview.share.heatupShare.HeatUpShareHandler
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject

class WebSendResultBridge(dispatcher: JSBridgeDispatcher) :
    HandlerRegistry2(dispatcher) {

    override fun offer(webType: BundleType?): Boolean {
        return webType == BundleType.RN || webType == BundleType.H5
    }

    override fun registerHandlers() {
        handlerClasses["sendResult"] = SendResultHandler::class.java
    }

    class SendResultHandler(dispatcher: JSBridgeDispatcher) :
        BaseHandler(dispatcher) {
        private val sceneHandlers: MutableMap<String, Class<out JsBridgeHandler>> =
            mutableMapOf(
                "chattingRoom" to (HeatUpShareHandler::class.java)
            )

        override fun offer(webType: BundleType?): Boolean {
            return webType == BundleType.RN || webType == BundleType.H5
        }

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            try {

                // A missing or wrongly typed identifier fails this cast, and the catch replies
                // with 500.
                val identifier = rpcMessage.params["identifier"] as String

                val content = rpcMessage.params["result"] as JSONObject
                val identifierMap =
                    JSON.parse(identifier) as Map<*, *>

                // A missing or unmapped scene yields null here, which leads to the 500 response
                // below.
                val handler = sceneHandlers[identifierMap["scene"]]
                // newInstance needs a no-argument constructor, and any reflection failure falls
                // into the catch.
                val task = handler?.newInstance()
                if (task != null) {
                    task.handle(
                        content,
                        identifierMap,
                        rpcMessage,
                        bridge
                    )
                } else {
                    bridge.sendResponse(
                        RpcResult.createWithCode(
                            rpcMessage,
                            500
                        )
                    )
                }
            } catch (e: Exception) {
                bridge.sendResponse(
                    RpcResult.createWithCode(
                        rpcMessage,
                        500
                    )
                )
            }
        }

        companion object
    }

    companion object
}
