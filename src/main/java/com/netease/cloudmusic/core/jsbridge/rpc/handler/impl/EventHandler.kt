/*
 * Bridges app-wide broadcast intents to web pages as named events. A page's "_addEventListener"
 * call registers a BroadcastReceiver on the application context, whose action is the event name,
 * and raises a count for that event. A "post" call sends a broadcast with that action inside this
 * app's package. The matching receiver turns the broadcast back into an event and dispatches it
 * over the bridge with its "params" string. Every receiver built here is kept in a list so that
 * release can unregister it.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import unnamed.HandlerRegistry2
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.RpcResult
import unnamed.NativeRpcMessage
import unnamed.BundleType

class EventHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {
    /**
     * Every receiver created by registerReceiver is appended here, and release walks this list.
     */
    private var receivers: MutableList<BroadcastReceiver> = mutableListOf()
    private val application = ApplicationWrapper.getInstance()

    private fun registerReceiver(rpcMessage: NativeRpcMessage) {
        // A receiver is created and registered only while isListening reports false for the event
        // and an activity is attached; otherwise nothing changes.
        if (!isListening(rpcMessage.event)) {
            bridge.activity?.let {
                val filter = IntentFilter(getEventName(rpcMessage))
                val receiver = createReceiver(rpcMessage)
                receivers.add(receiver)
                application?.let { app ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From Android 13 the receiver is registered as not exported, so
                        // broadcasts from other apps do not reach it; PostHandler's setPackage
                        // keeps its own broadcasts inside this app, so they still arrive.
                        app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        app.registerReceiver(receiver, filter)
                    }
                }
            }
        }
    }

    private fun incrementListenerCount(rpcMessage: NativeRpcMessage) {
        // Empty event names are ignored. Otherwise the receiver is registered before counting, and
        // a missing count starts from 0: the first add stores 1, and a second add for the same
        // event stores 2.
        if (!TextUtils.isEmpty(rpcMessage.event)) {
            registerReceiver(rpcMessage)
            val current = if (mEventListenerMap[rpcMessage.event] != null) {
            mEventListenerMap[rpcMessage.event]
        } else 0
            current?.let { mEventListenerMap.put(rpcMessage.event, it + 1) }
        }
    }

    /**
     * Not an inner class: it reads no EventHandler state and only sends an application-wide
     * broadcast.
     */
    class PostHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            // optString yields an empty string when "name" or "params" is missing.
            val eventName = rpcMessage.params.optString("name")
            val params = rpcMessage.params.optString("params")
            val intent = Intent(eventName)
            intent.putExtra("params", params)
            val app = ApplicationWrapper.getInstance()
            // Restricts delivery to this app's package, which receivers registered as not exported
            // still accept.
            intent.setPackage(app?.packageName)
            app?.sendBroadcast(intent)
            // The page gets OK as soon as the broadcast is sent, whether or not any listener
            // exists.
            bridge.sendResponse(RpcResult.createOk(rpcMessage))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.H5 || webType === BundleType.RN || webType === BundleType.FLUTTER
        }
    }

    /**
     * Inner so that it can update this registry's listener count and receiver list.
     */
    inner class AddListenerHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            incrementListenerCount(rpcMessage)
            bridge.sendResponse(RpcResult.createOk(rpcMessage))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.H5 || webType === BundleType.RN || webType === BundleType.FLUTTER
        }
    }

    inner class RemoveListenerHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            removeListener(rpcMessage)
            bridge.sendResponse(RpcResult.createOk(rpcMessage))
        }

        override fun offer(webType: BundleType): Boolean {
            // Removal is offered to H5 and RN only, while add and post also accept FLUTTER.
            return webType === BundleType.H5 || webType === BundleType.RN
        }
    }

    override fun registerExtras() {
        super.registerExtras()
        handlerClasses.put("_addEventListener", AddListenerHandler::class.java)
        handlerClasses.put("_removeEventListener", RemoveListenerHandler::class.java)
    }

    override fun release() {
        super.release()
        if (application != null) {
            // Each unregister is guarded separately, so one failure does not stop the remaining
            // receivers from being unregistered.
            for (receiver in receivers) {
                try {
                    application.unregisterReceiver(receiver)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun createReceiver(rpcMessage: NativeRpcMessage): BroadcastReceiver {
        return object : BroadcastReceiver() {
            /**
             * Re-emits the broadcast as an event with the module and event of the message that
             * created this receiver; params is null when the intent carries no "params" extra.
             */
            override fun onReceive(context: Context, intent: Intent) {
                val params = intent.getStringExtra("params")
                bridge.dispatch(
                    NativeRpcMessage.createEventNoObject(
                        rpcMessage.module,
                        rpcMessage.event,
                        params
                    )
                )
            }
        }
    }

    private fun getEventName(rpcMessage: NativeRpcMessage): String {
        // The event name is used directly as the intent action, so a post's "name" must equal the
        // listened event for the receiver to fire.
        return rpcMessage.event
    }

    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.H5 || webType === BundleType.RN
    }

    override fun registerHandlers() {
        handlerClasses.put("post", PostHandler::class.java)
    }

    companion object
}
