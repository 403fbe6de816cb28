@file:JvmName("WebMonitorKt")

package unnamed

import android.net.Uri
import android.os.Bundle
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.live.hybrid.webview.utils.WebMonitor

/**
 * The load or close record of the page this bridge serves, taken from the page's "initial_url"
 * argument; null without a bridge or a url. The key is the url without its query.
 */
fun JSBridgeDispatcher?.createWebMonitor(arguments: Bundle?, state: String): WebMonitor? {
    val dispatcher = this ?: return null
    val url = arguments?.getString("initial_url").orEmpty()
    if (url.isEmpty()) return null
    val uri = Uri.parse(url)
    val key = (uri.host ?: "") + (uri.path ?: "")
    return WebMonitor(url, key, state, dispatcher.hashCode())
}

/**
 * Sends the record to the bridge's page as the "onMonitorH5" event.
 */
fun reportMonitor(dispatcher: JSBridgeDispatcher, monitor: WebMonitor) {
    dispatcher.sendEvent(RpcResult.createEvent(0L, null, monitor.toJson(), true, "onMonitorH5"))
}
