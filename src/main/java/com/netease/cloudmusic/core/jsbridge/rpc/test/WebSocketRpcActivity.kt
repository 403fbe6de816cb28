package com.netease.cloudmusic.core.jsbridge.rpc.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import unnamed.CommandDispatcher
import unnamed.p95
import unnamed.va5

abstract class WebSocketRpcActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(va5.activity_websocket_rpc)
        val tag = "WebSocketRpcFragment"
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .add(p95.container, WebSocketRpcFragment(), tag)
                .commitAllowingStateLoss()

        }
    }

    abstract fun createDispatcher(webContainer: CommandDispatcher): JSBridgeDispatcher

}
