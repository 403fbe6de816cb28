/*
 * Bridge handler that serves only Flutter bundles and answers each call with a JSON object holding
 * the aiMateSwitch flag from the message web service.
 */
package unnamed

import com.netease.appcommon.webview.service.IMessageWebService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject

class RpcInvokeHandler(private val dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.FLUTTER
    }

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        // The base handler's invoke runs first; the response is sent after it returns.
        super.invoke2(rpcMessage)
        val messageWebService = ServiceFacade.getService(IMessageWebService::class.java)
        // With no service registered the flag is null, and JSONObject.put with a null value
        // removes the key, so the reply is then an empty object.
        val flag = messageWebService?.isAiEnable()
        bridge.sendResponse(RpcResult.createFromJson(rpcMessage, JSONObject().apply {
            put("aiMateSwitch", flag)
        }))
    }
}
