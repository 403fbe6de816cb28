/*
 * Turns IM notifications into IMInfo lists for the current iMHost and answers RPC IM messages
 * through the dispatcher. Debug builds log each call.
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger
import com.netease.cloudmusic.utils.AppUtils
import org.json.JSONObject

class ImMessageHandler : ActivityDispatchHelper() {

    fun onImMessage(seq: Long, jsbTypes: String?, type: String, stringType: String?, ack: Boolean) {
        if (AppUtils.isAppDebug()) {
            WebViewLogger.logDebug("immsg, seq=$seq, type=$type, stringType=$stringType")
        }

        // Non-numeric entries are dropped: "3,x,5" yields [3, 5], while "abc" yields an empty list
        // and falls back to stringType.
        val types = if (type.isEmpty()) {
            emptyList<Int>()
        } else {
            val split = type.split(",")
            split.mapNotNull { runCatching { it.toInt() }.getOrNull() }
        }

        if (types.isEmpty()) {
            // With no host the notification is dropped; a null stringType passes a null list to
            // the host.
            val host = iMHost ?: return
            val list = stringType?.split(",")?.map {
                IMInfo(0, seq.toString()).apply {
                    this.type = it
                    jsb = jsbTypes.isNullOrEmpty()
                }
            }
            host.onItemsLoaded(list)
        } else {
            val host = iMHost ?: return
            host.onItemsLoaded(types.map {
                IMInfo(it, seq.toString()).apply {
                    jsb = jsbTypes.isNullOrEmpty()
                }
            })
        }
    }

    fun onRpcIMReceived(rpcMessage: NativeRpcMessage, params: JSONObject) {
        if (AppUtils.isAppDebug()) {
            WebViewLogger.logDebug("onIMReceived, params=$params")
        }
        // The sequence is read from the "type" key, and org.json's optLong gives 0 when that key
        // is missing.
        val seq = params.optLong("type")
        rpcMessage.meta.seq = seq
        dispatch.sendResponse(RpcResult.factory.createData(rpcMessage, params))
    }

}
