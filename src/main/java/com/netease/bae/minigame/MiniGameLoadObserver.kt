/*
 * Game channel listener that reacts to joins, channel changes and errors. When a Joy channel game
 * is joined, an IO coroutine times a plain HTTP GET to the configured CDN domain. The result is
 * logged as a load event with its details packed into a JSON string. Errors show one of two
 * toasts, chosen by a configured list of codes. Every other callback does nothing.
 */
package com.netease.bae.minigame

import android.os.SystemClock
import com.netease.appcommon.log.BaseViewModel
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.R
import com.squareup.moshi.Types
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetAddress
import java.net.Socket
import kotlinx.coroutines.launch
import unnamed.GameChannelListener
import unnamed.GameEvent
import unnamed.LogCategory
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.NetworkUtil
import unnamed.SortOrderSpec
import unnamed.ServiceLocator
import unnamed.SimilarConfigs

class MiniGameLoadObserver: GameChannelListener {

    override fun onReset() {}

    override fun onGameJoined(isFirstLoad: Boolean, channel: SortOrderSpec, gameId: String, time: Long, reason: String) {
        // Only the Joy channel is measured; joins on other channels are ignored.
        if (channel == SortOrderSpec.Joy) {
            // 游戏CDN线路IP
            val domain = SimilarConfigs.getConfig("minigame#joyCdnDomain", "minigame-cdn.example")
            // DNS lookup and blocking socket reads cannot run on the main thread, so all the work
            // is moved to the IO dispatcher.
            GlobalCoroutineScope.launch(IoDispatcher.io()) {
                val address = InetAddress.getByName(domain)
                val ip = address.hostAddress
                // The timer starts after DNS resolution, so the cost covers only connect, send and
                // reading the whole response. For example, a 40 ms connect plus an 80 ms read logs
                // cdnDelay "120".
                val start = SystemClock.uptimeMillis()
                // use closes the socket once the block exits.
                Socket(address, 80).use { socket ->
                    // Send an HTTP GET
                    val out: OutputStream = socket.getOutputStream()
                    // Connection: close makes the server end the stream after its reply, which
                    // lets the read loop below reach null and stop.
                    val buf = "GET / HTTP/1.1\r\nHost: $domain\r\nConnection: close\r\n\r\n".toByteArray()
                    out.write(buf)
                    out.flush()

                    // Read the response
                    val inputStream: InputStream = socket.getInputStream()
                    val input = BufferedReader(InputStreamReader(inputStream))
                    // Reads the response to the end only so the timing includes the full download;
                    // the lines are thrown away.
                    while (input.readLine() != null) {
                    }
                }
                val cost = SystemClock.uptimeMillis() - start
                // The shared Moshi instance turns the details into a JSON string. The cost appears
                // twice, once as the string cdnDelay and once as the number elapsed.
                val eventJson = ServiceLocator
                    .getService(INetworkService::class.java).moshi
                    .adapter<Map<String, Any?>>(
                        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    ).toJson(
                        hashMapOf(
                            "step" to "gameCdnDelay",
                            "isFirstLoad" to isFirstLoad.toString(),
                            "cdnDelay" to cost.toString(),
                            "cdnIp" to ip,
                            "netType" to NetworkUtil.getNetworkType(),
                            "elapsed" to cost
                        )
                    )
                // The JSON built above is attached as the string value of ext in the log entry.
                BaseViewModel.log(
                    mapOf(
                        "action" to "miniGame",
                        "point" to GameEvent.GameSdkLoad.value,
                        "event" to LogCategory.SDK.value,
                        "source" to reason,
                        "gameId" to gameId,
                        "gameSource" to SortOrderSpec.Joy,
                        "ext" to eventJson
                    )
                )
            }
        }
    }

    override fun onStatusChanged(status: Int, isMicOpen: Boolean, canVideoSpeak: Boolean, isFloatViewShow: Boolean) { }

    override fun onChannelChanged(channel: SortOrderSpec) {
        ToastHelper.showToast(R.string.common_failRetry)
    }

    override fun onError(code: Int, step: String) {
        val errorCode =
            SimilarConfigs.getConfig("global#miniGameIgnoreErrorCode", listOf<Int>())
        if (errorCode.contains(code)) {
            ToastHelper.showToast(R.string.common_failRetry)
        } else {
            // The code is inserted into the localized "failed with code" message.
            ToastHelper.showToast(String.format(getResString(R.string.common_operationFailedWithCode), code.toString()))
        }
    }

    override fun onMicStateChanged(mute: Boolean) { }

    override fun onDisconnected() { }
}
