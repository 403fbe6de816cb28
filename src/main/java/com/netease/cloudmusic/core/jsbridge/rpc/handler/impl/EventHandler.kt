package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import unnamed.BaseJsHandler
import unnamed.BaseRpcHandler
import unnamed.JsResponseFactory
import unnamed.RpcMessage
import unnamed.WebType

class EventHandler(dispatcher: JSBridgeDispatcher) : BaseJsHandler(dispatcher) {
    private var receivers: MutableList<BroadcastReceiver> = mutableListOf()
    private val application = ApplicationWrapper.getInstance()

    private fun registerReceiver(rpcMessage: RpcMessage) {
        if (!isListening(rpcMessage.event)) {
            mDispatcher.activity?.let {
                val filter = IntentFilter(getEventName(rpcMessage))
                val receiver = createReceiver(rpcMessage)
                receivers.add(receiver)
                application?.let { app ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        app.registerReceiver(receiver, filter)
                    }
                }
            }
        }
    }

    private fun incrementListenerCount(rpcMessage: RpcMessage) {
        if (!TextUtils.isEmpty(rpcMessage.event)) {
            registerReceiver(rpcMessage)
            val current = if (mEventListenerMap[rpcMessage.event] != null) {
            mEventListenerMap[rpcMessage.event]
        } else 0
            current?.let { mEventListenerMap.put(rpcMessage.event, it + 1) }
        }
    }

    class PostHandler(dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher) {

        override fun invoke(rpcMessage: RpcMessage) {
            val eventName = rpcMessage.params.optString("name")
            val params = rpcMessage.params.optString("params")
            val intent = Intent(eventName)
            intent.putExtra("params", params)
            val app = ApplicationWrapper.getInstance()
            intent.setPackage(app?.packageName)
            app?.sendBroadcast(intent)
            bridge.sendResponse(JsResponseFactory.createOk(rpcMessage))
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType === WebType.H5 || webType === WebType.RN || webType === WebType.FLUTTER
        }
    }

    inner class AddListenerHandler(dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher) {
        override fun invoke(rpcMessage: RpcMessage) {
            incrementListenerCount(rpcMessage)
            bridge.sendResponse(JsResponseFactory.createOk(rpcMessage))
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType === WebType.H5 || webType === WebType.RN || webType === WebType.FLUTTER
        }
    }

    inner class RemoveListenerHandler(dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher) {
        override fun invoke(rpcMessage: RpcMessage) {
            removeListener(rpcMessage)
            bridge.sendResponse(JsResponseFactory.createOk(rpcMessage))
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType === WebType.H5 || webType === WebType.RN
        }
    }

    override fun registerExtras() {
        super.registerExtras()
        mHandlerClassMap.put("_addEventListener", AddListenerHandler::class.java)
        mHandlerClassMap.put("_removeEventListener", RemoveListenerHandler::class.java)
    }

    override fun release() {
        super.release()
        if (application != null) {
            for (receiver in receivers) {
                try {
                    application.unregisterReceiver(receiver)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun createReceiver(rpcMessage: RpcMessage): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val params = intent.getStringExtra("params")
                mDispatcher.dispatch(
                    RpcMessage.create(
                        rpcMessage.module,
                        rpcMessage.event,
                        params
                    )
                )
            }
        }
    }

    private fun getEventName(rpcMessage: RpcMessage): String {
        return rpcMessage.event
    }

    override fun supportsWebType(webType: WebType): Boolean {
        return webType === WebType.H5 || webType === WebType.RN
    }

    override fun registerHandlers() {
        mHandlerClassMap.put("post", PostHandler::class.java)
    }

    companion object
}
