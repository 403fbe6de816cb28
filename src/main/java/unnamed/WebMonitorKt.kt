package unnamed

import android.net.Uri
import android.os.Bundle
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.live.hybrid.webview.utils.WebMonitor

/**
 * 获取有效的WebMonitor
 * 如果初始参数中的Url为空或无法解析，返回null
 */
fun JSBridgeDispatcher?.createWebMonitor(arguments: Bundle?, state: String): WebMonitor? {
    if (this == null) return null
    val initialUrl = arguments?.getString("initial_url", "")
    // Both a missing argument and an empty string give null.
    if (initialUrl.isNullOrEmpty()) return null
    // A parse failure returns null instead of throwing.
    val uri = runCatching { Uri.parse(initialUrl) }.getOrNull() ?: return null
    // A missing __key parameter becomes an empty string. The dispatcher's hashCode identifies this
    // dispatcher instance.
    return WebMonitor(initialUrl, uri.getQueryParameter("__key") ?: "", state, this.hashCode())
}

fun reportMonitor(dispatcher: JSBridgeDispatcher?, monitor: WebMonitor?) {
    if (monitor == null) return
    // A null dispatcher makes this a no-op even when a monitor exists.
    dispatcher?.dispatchEvent("onMonitorH5", monitor.toJson())
}
