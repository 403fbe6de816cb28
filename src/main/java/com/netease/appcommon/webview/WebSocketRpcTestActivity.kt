package com.netease.appcommon.webview

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.rpc.test.WebSocketRpcActivity
import unnamed.CommandDispatcher

/**
 * The app's developer screen for bridge calls over a WebSocket: the bridge answers through the socket page, with no web
 * view.
 */
class WebSocketRpcTestActivity : WebSocketRpcActivity() {

    override fun createDispatcher(webContainer: CommandDispatcher): JSBridgeDispatcher = JSBridgeDispatcher(webContainer)
}
