/*
 * Connects to a WebSocket server entered as host:port and hands each JSON message it receives to a
 * JSBridgeDispatcher built by the host activity. The fragment is also that dispatcher's
 * CommandDispatcher, so results come back through dispatch and go out over the same socket. OkHttp
 * runs listener callbacks off the main thread, so each one posts its view and dispatcher work to
 * the UI thread. The socket field is the only connection state, and disconnect clears it.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.R
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.utils.StringUtils
import com.netease.cloudmusic.utils.ToastHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import unnamed.BundleType
import unnamed.CommandDispatcher
import unnamed.Logger3
import unnamed.NativeRpcMessage
import unnamed.RpcResult

class WebSocketRpcFragment : Fragment(), CommandDispatcher {

    companion object {
        private const val TAG = "WebSocketRpcFragment"
    }

    private lateinit var itemView: View
    private lateinit var btnConnect: Button
    private lateinit var btnDisconnect: Button
    private lateinit var txtDispatch: TextView
    private lateinit var txtCallback: TextView
    private lateinit var txtState: TextView
    private lateinit var edtIp: EditText
    private lateinit var dispatcher: JSBridgeDispatcher
    /**
     * Holds null while unconnected. connect replaces it, disconnect clears it, and dispatch sends
     * nothing while it is null.
     */
    private var webSocket: WebSocket? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        itemView = inflater.inflate(R.layout.fragment_websocket_rpc, container, false)
        btnConnect = itemView.findViewById(R.id.btnConnect)
        btnDisconnect = itemView.findViewById(R.id.btnDisconnect)
        txtDispatch = itemView.findViewById(R.id.txtDispatch)
        txtCallback = itemView.findViewById(R.id.txtCallback)
        txtState = itemView.findViewById(R.id.txtState)
        edtIp = itemView.findViewById(R.id.edtIp)


        edtIp.setText("10.242.244.122:8080")
        btnConnect.setOnClickListener {
            if(!StringUtils.isBlank(edtIp.editableText.toString()))
            connect("ws://" + edtIp.editableText)
        }
        btnDisconnect.setOnClickListener { disconnect() }
        // Needs the fragment to be attached, because createDispatcher casts the host activity.
        dispatcher = createDispatcher()
        return itemView
    }

    /**
     * Closes any socket and clears the text views before the dispatcher is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disconnect()
        dispatcher.release()
    }

    private fun createDispatcher(): JSBridgeDispatcher {
        // Throws if the host is not a WebSocketRpcActivity, or if no activity is attached.
        return (activity as WebSocketRpcActivity).createDispatcher(this)
    }

    private fun connect(path: String) {
        txtState.text = ""
        // Drops any earlier socket first, so only one connection is tracked at a time.
        disconnect()
        val builder = OkHttpClient.Builder()
        val client = builder.build()
        val request = Request.Builder().url(path).build()

        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                t.printStackTrace()
                postToUiThread {
                    logDebug("onFailure" + t.message)
                    txtState.text = "已断开"+t.message
                    ToastHelper.showToast("已断开"+t.message)
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                postToUiThread {
                    logDebug("onOpen")
                    txtState.text = "连接成功"
                    ToastHelper.showToast("连接成功")
                }
            }

            override fun onMessage(webSocket: WebSocket, json: String) {
                postToUiThread {
                    logDebug("receive message: $json")
                    txtDispatch.text = "dispatch: $json"
                    txtCallback.text = ""
                    // A valid message is routed to the handler module named by msg.module. A JSON
                    // parse error is instead answered with a 400-code result built on an empty
                    // NativeRpcMessage and passed to dispatcher.sendResponse.
                    try {
                        val msg = NativeRpcMessage.fromJson(json)
                        Logger3.e(TAG,"dispatch:"+json)
                        dispatcher.dispatchTo(msg, msg.module)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        dispatcher.sendResponse(RpcResult.factory.createWithCode(NativeRpcMessage(), 400))
                    }
                }
            }

            // Both close callbacks run disconnect on the UI thread. This clears the socket and the
            // dispatch and callback text, but txtState keeps its last value.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                postToUiThread {
                    logDebug("onClosing")
                    disconnect()
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                postToUiThread {
                    logDebug("onClosed")
                    disconnect()
                }
            }
        })


    }

    private fun disconnect() {
        // Cancels first, then closes with 1000, the normal-closure code of the WebSocket standard.
        // Both calls are skipped when there is no socket.
        webSocket?.cancel()
        webSocket?.close(1000, "manual close")
        webSocket = null
        txtDispatch.text = ""
        txtCallback.text = ""
    }

    /**
     * The dispatcher calls this with a handler's result. The JSON is logged, shown in txtCallback
     * and, while connected, sent as a text frame.
     */
    override fun dispatch(id: Int, result: RpcResult) {
        Logger3.e(TAG,"websocket callback: "+result.toJsonString())
        txtCallback.text = "callback: " + result.toJsonString()
        webSocket?.send(result.toJsonString())
    }

    override fun getCommandQueue(): BundleType {
        return BundleType.WEBSOCKET
    }

    /**
     * Uses the host activity to reach the main thread. Once the fragment is detached, activity is
     * null and bd never runs.
     */
    private fun postToUiThread(bd: () -> Unit) {
        activity?.runOnUiThread { bd.invoke() }
    }

    private fun logDebug(msg: String) {
        Logger3.e(TAG, msg)
    }
}
