/*
 * Shows the WebSocket RPC test screen by adding one WebSocketRpcFragment to its container.
 * Subclasses build the JSBridgeDispatcher that the fragment uses, and the fragment passes itself
 * in as the CommandDispatcher.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.netease.cloudmusic.R
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import unnamed.CommandDispatcher

abstract class WebSocketRpcActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_websocket_rpc)
        val tag = "WebSocketRpcFragment"
        // Checking the tag first stops a recreated activity, whose fragment manager restores the
        // earlier fragment, from adding a second copy.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, WebSocketRpcFragment(), tag)
                .commitAllowingStateLoss()

        }
    }

    abstract fun createDispatcher(webContainer: CommandDispatcher): JSBridgeDispatcher

}
