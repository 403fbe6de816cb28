/*
 * Keeps a WebSocket open to a viewer URL that arrives by app broadcast. The receiver registered at
 * construction passes each new, non-empty URL to connect. connect appends the current user id as a
 * path segment, opens a socket, then closes the socket it replaced. A lock guards the connection
 * state and the connecting URL. Listener callbacks update the state only for the socket that is
 * still current, so events from replaced sockets are ignored.
 */
package com.netease.cloudmusic.core.statistic.forward

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.netease.cloudmusic.common.ApplicationWrapper
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import unnamed.UserIdHelper
import unnamed.ViewerUrlActions

class StatisticViewerAgent {

    @Volatile
    private var viewerUrl = ""

    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * Holds one of the CONNECTION_STATE_* values and is written only under stateLock.
     */
    @Volatile
    private var connectionState = CONNECTION_STATE_CLOSED

    /**
     * The full socket URL of the latest connect attempt, user id included; it is compared to skip
     * duplicate connects.
     */
    private var connectingUrl = ""

    private val stateLock = ReentrantLock()
    private val okHttpClient by lazy { OkHttpClient.Builder().build() }

    init {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null) {
                    onViewerUrlReceived(intent.getStringExtra("viewer_url"))
                }
            }
        }
        ApplicationWrapper.getInstance()
                .registerReceiver(receiver, IntentFilter(ViewerUrlActions.SET_VIEWER_URL_ACTION))
    }

    private fun onViewerUrlReceived(viewerUrl: String?) {
        if (viewerUrl.isNullOrEmpty()) {
            return
        }
        // Receiving the same URL again does nothing, so a re-sent broadcast does not reconnect.
        if (this.viewerUrl != viewerUrl) {
            this.viewerUrl = viewerUrl
            connect(viewerUrl)
        }
    }

    private fun closeSocket(socket: WebSocket?, code: Int) {
        socket?.close(code, null)
    }

    private fun connect(url: String) {
        // Read before the new socket replaces it, so the old one can be closed after the switch.
        val socketToClose = webSocket
        val wsUrl = Uri.parse(url).buildUpon()
                .appendPath(UserIdHelper.getCurrentUserId())
                .build().toString()
        val request = Request.Builder().url(wsUrl).build()

        stateLock.withLock {
            // A second request for the same URL while it is still connecting is ignored. A
            // different URL, or the same one after open, failure or close, starts a new socket.
            if (connectionState == CONNECTION_STATE_CONNECTING && connectingUrl == wsUrl) {
                return
            }
            connectingUrl = wsUrl
            connectionState = CONNECTION_STATE_CONNECTING
            webSocket = getClient().newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    stateLock.withLock {
                        // The parameter shadows the field, hence the qualified name; a match means
                        // this socket is still the current one.
                        if (webSocket == this@StatisticViewerAgent.webSocket) {
                            connectionState = CONNECTION_STATE_CONNECT_SUCCESS
                        }
                    }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    stateLock.withLock {
                        if (webSocket == this@StatisticViewerAgent.webSocket) {
                            connectionState = CONNECTION_STATE_CONNECT_FAILURE
                        }
                    }
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    stateLock.withLock {
                        if (webSocket == this@StatisticViewerAgent.webSocket) {
                            connectionState = CONNECTION_STATE_CLOSED
                        }
                    }
                }
            })
        }
        // 1000 is the WebSocket normal-closure code; a null old socket is skipped.
        closeSocket(socketToClose, 1000)
    }

    private fun getClient(): OkHttpClient {
        return okHttpClient
    }

    companion object {
        private const val CONNECTION_STATE_INIT = 0
        private const val CONNECTION_STATE_CLOSED = 3
        private const val CONNECTION_STATE_CONNECTING = 1
        private const val CONNECTION_STATE_CONNECT_SUCCESS = 2
        private const val CONNECTION_STATE_CONNECT_FAILURE = 4
    }
}
