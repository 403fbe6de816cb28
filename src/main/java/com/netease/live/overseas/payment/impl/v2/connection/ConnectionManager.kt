/*
 * Turns a BillingClient connection into a flow of setup response codes, and holds back a flow of
 * clients until each one reports ready. connectionAsFlow starts the connection when collected,
 * offers each setup or disconnect result to the channel, and stays open until the collector closes
 * it. waitUntilReady polls isReady for each client with a fixed pause, within a maxDelay time
 * limit, and emits null if that limit runs out.
 */
package com.netease.live.overseas.payment.impl.v2.connection

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.netease.live.overseas.payment.impl.v2.logGoogleBi
import com.netease.live.overseas.payment.impl.v2.logPayEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.BillingStateListener
import unnamed.cancelScope

// 建立链接状态流
@ExperimentalCoroutinesApi
suspend fun BillingClient?.connectionAsFlow() =
  callbackFlow<Int> {
    logGoogleBi(mapOf("process" to "connectionAsFlow startConnection"))
    // With a null receiver no connection is started, and the flow emits nothing until it is
    // closed.
    this@connectionAsFlow?.startConnection(object : BillingStateListener {
      override fun onBillingServiceDisconnected() {
        logGoogleBi(mapOf("process" to "connectionAsFlow onBillingServiceDisconnected"))
        logPayEvent("google_connect", "onBillingServiceDisconnected", "", "", ext = emptyMap())
        // -1 marks a disconnect; runCatching drops the failure if the channel is already closed.
        runCatching { @Suppress("DEPRECATION_ERROR") offer(-1) }
        this@callbackFlow.cancelScope(CancellationException("onBillingServiceDisconnected"))
      }

      override fun onBillingSetupFinished(result: BillingResult) {
        val responseCode = result.responseCode

        runCatching { @Suppress("DEPRECATION_ERROR") offer(responseCode) }
        logGoogleBi(mapOf("process" to "onBillingSetupFinished ${responseCode}"))
        logPayEvent("google_connect", "onBillingSetupFinished", "", "", ext = mapOf("code" to responseCode.toString()))
        when (responseCode) {
          0 -> {
            // 已经准备好
          }
          // Code 1 leaves the flow open, as success does; any other code ends it with the code in
          // the message.
          1 -> Unit
          else -> {
            this@callbackFlow.cancelScope(CancellationException("onBillingSetupFinished failed with responseCode=$responseCode"))
          }
        }
      }
    })
    // Keeps the producer suspended so that later callbacks can still be offered.
    awaitClose { }
  }


// 检查是否准备好的方法
fun Flow<BillingClient?>.waitUntilReady(firstDelay: Long, maxDelay: Long): Flow<BillingClient?> {
  // flatMapLatest drops an unfinished wait when a new client arrives.
  return flatMapLatest { client ->
    flow<BillingClient?> {
      val result = withTimeoutOrNull(maxDelay) {
        flow {

          logGoogleBi(mapOf("process" to "resultingFlow flow"))
          if (client != null && client.isReady) {
            emit(client)
          } else {
            // This throw drives the retry below, which waits firstDelay and checks again until
            // isReady or the maxDelay timeout; firstDelay 500 with maxDelay 3000 gives about six
            // checks.
            throw RuntimeException("BillingClient Not ready")
          }
        }.retry { e ->

          logGoogleBi(mapOf("process" to "resultingFlow retry"))
          (e is RuntimeException).also { delay(firstDelay) }
        }.collect {
          emit(it)
        }
      }
      // Null only when the timeout fired; once a ready client is emitted, the block returns Unit.
      if (result == null) {
        logGoogleBi(mapOf("process" to "withTimeoutOrNull"))
        emit(null)
      } else {
        logGoogleBi(mapOf("process" to "waitUntilReady"))
      }
    }
  }


}
