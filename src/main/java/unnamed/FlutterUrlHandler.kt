/*
 * JS bridge handler that accepts only FLUTTER bundle messages. It resolves the "key" param through
 * WebUrlResolver's mapped URL lookup. It replies with a JSON object whose "url" field holds the
 * result.
 */
package unnamed

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject

/**
 * 获取Flutter 对应的Url
 */
class FlutterUrlHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    override fun offer(type: BundleType): Boolean {
        return type === BundleType.FLUTTER
    }

    override fun invoke2(message: NativeRpcMessage) {
        val mappedUrl = message.params.optString("key")
        val url = WebUrlResolver.resolveMappedUrl(mappedUrl)
        val json = JSONObject()
        json.put("url", url)
        bridge.sendResponse(RpcResult.createFromJson(message, json))
    }
}
