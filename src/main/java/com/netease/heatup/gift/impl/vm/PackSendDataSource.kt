/*
 * Sends a pack gift through the gift API and wraps the outcome for the caller. sendPack turns a
 * GiftComboState into a request map, converts the response into a GiftResult, logs two monitor
 * events and returns Resource.success. Any throwable along the way becomes Resource.error carrying
 * the same state. The API instance is built once, on the first giftApi read, by GiftApiLoader.
 */
package com.netease.heatup.gift.impl.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.ScopeDataSource
import com.netease.heatup.gift.impl.meta.PackGiftResult
import com.netease.heatup.gift.impl.meta.toGiftResult
import com.netease.play.gift.send.GiftResult
import unnamed.CoroutineContextHolder
import unnamed.GiftComboState
import unnamed.RandomSampler
import unnamed.Resource
import unnamed.ServiceLocator

class PackSendDataSource(scope: CoroutineContextHolder) : ScopeDataSource(scope) {

    private val giftApiLazy = lazy(GiftApiLoader)

    private val giftApi: GiftApi
        get() = giftApiLazy.value

    /**
     * Prefers the quick Retrofit wrapper around the app Retrofit; if building it throws anything,
     * the API is created directly from the app Retrofit instead.
     */
    private object GiftApiLoader : Function0<GiftApi> {
        override fun invoke(): GiftApi {
            val appRetrofit = RetrofitFactory.getAppRetrofit()
            return try {
                RetrofitFactory.getQuickRetrofit().create(appRetrofit, GiftApi::class.java)
            } catch (th: Throwable) {
                appRetrofit.create(GiftApi::class.java)
            }
        }

    }

    private fun logSendMonitor(source: String, count: Int) {
        val monitor = ServiceLocator.instance.getService(com.netease.cloudmusic.monitor.Monitor::class.java)
        // A sampler with rate 1.0 is registered only when none exists for this key, so an existing
        // sampler is left as it is.
        if (monitor.getSampler("giftMonitor_success") == null) {
            monitor.setSampler("giftMonitor_success", RandomSampler(1.0))
        }
        monitor.log("giftMonitor_success", 1, mapOf("osType" to "android","stage" to "start_send","gift_source" to source,"type" to 1))
        monitor.log("giftMonitor_success", 1, mapOf("osType" to "android","send_count" to count,"click_success" to 0,"receive_im" to "false", "gift_source" to source))
    }

    suspend fun sendPack(sender: GiftComboState): Resource<GiftComboState, GiftResult> {
        return try {
            // The per-target number uses integer division: giftCount 6 with 3 party users gives 2,
            // and a null user list divides by 1.
            val monocularity = sender.giftCount / (sender.partyUsers?.size ?: 1)
            val apiResult = giftApi.sendPack(
                mapOf(
                    "resourceId" to sender.timestamp,
                    "resourceType" to sender.rank,
                    "number" to monocularity,
                    "batch" to sender.comboCount,
                    "source" to sender.description,
                    "bizId" to sender.subtitle,
                    "targetUserIds" to (sender.partyUsers?.map { it.userIdStr } ?: emptyList()).toString(),
                    "extInfo" to "",
                    "scene" to sender.title
                )
            )
            // A missing body becomes an empty PackGiftResult and a null message becomes an empty
            // string, so the conversion always receives the server code.
            val packGiftResult = apiResult.data ?: PackGiftResult()
            val giftResult = packGiftResult.toGiftResult(apiResult.code, apiResult.message ?: "")
            logSendMonitor(sender.description, sender.partyUsers?.size ?: 1)
            Resource.success(sender, giftResult)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(sender, null, e)
        }
    }

}
