/*
 * Sends a gift through a Retrofit GiftApi and wraps the outcome in a Resource keyed by the
 * GiftComboState that started it. sendGift builds the request parameters from the state and copies
 * the response envelope's code and message into the GiftResult. It then logs metrics through the
 * Monitor service. Any throwable along the way becomes an error Resource instead.
 */
package com.netease.heatup.gift.impl.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.ScopeDataSource
import com.netease.cloudmusic.monitor.Monitor
import com.netease.play.gift.send.GiftResult
import unnamed.CoroutineContextHolder
import unnamed.GiftComboState
import unnamed.Logger3
import unnamed.RandomSampler
import unnamed.Resource
import unnamed.ServiceLocator

class GiftSendDataSource(scope: CoroutineContextHolder) : ScopeDataSource(scope) {
    private val giftApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Fall back to the plain Retrofit instance if the factory cannot create the service
        try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, GiftApi::class.java)
        } catch (e: Throwable) {
            retrofit.create(GiftApi::class.java)
        }
    }

    suspend fun sendGift(sender: GiftComboState): Resource<GiftComboState, GiftResult> {
        try {
            val singleCount = sender.partyUsers?.size ?: 1
            // Integer division spreads the total over the party, so 10 gifts for 3 users gives 3
            // each. With no party list the divisor is 1, and an empty list divides by zero, which
            // lands in the catch.
            val number = sender.giftCount / singleCount
            // Ids are joined with ", " and bracketed below, so two users give "[a, b]" and a
            // missing list gives "[]".
            val targetIds = sender.partyUsers?.joinToString { it.userIdStr } ?: ""
            val params = mutableMapOf<String, Any>(
                "giftId" to sender.giftId,
                "number" to number,
                "batch" to sender.comboCount,
                "source" to sender.description,
                "targetUserIds" to "[$targetIds]",
                "scene" to sender.title
            )
            if (sender.subtitle.isNotEmpty()) {
                params["bizId"] = sender.subtitle
            }

            val result = giftApi.sendGift(params)
            // When the response has no data body, a result object is still built so the code and
            // message can be carried back.
            val sendResult = result.data ?: GiftResult()
            sendResult.code = result.code
            sendResult.msg = result.message ?: ""

            // This is reached only after the API call returns without throwing. The count is the
            // party size, or 1 when there is no party list.
            logSendMetrics(sender.description, sender.partyUsers?.size ?: 1)

            return Resource.success(sender, sendResult)
        } catch (t: Throwable) {
            t.printStackTrace()
            return Resource.error(sender, null, t)
        }
    }

    private fun logSendMetrics(source: String?, count: Int) {
        Logger3.e("gmoyi", "giftMonitor_success#startSend")

        val monitor = ServiceLocator.getService(Monitor::class.java)
        monitor.log("giftMonitor_success", 1, mapOf(
            "osType" to "android",
            "stage" to "start_send",
            "gift_source" to source,
            "type" to 0
        ))

        // The sampler is installed only if none is registered yet, and this check runs between the
        // two log calls.
        if (monitor.getSampler("giftMonitor_success") == null) {
            monitor.setSampler("giftMonitor_success", RandomSampler(1.0))
        }

        monitor.log("giftMonitor_success", 1, mapOf(
            "osType" to "android",
            "send_count" to count,
            "click_success" to 0,
            "receive_im" to "false",
            "gift_source" to source)
        )
    }
}
