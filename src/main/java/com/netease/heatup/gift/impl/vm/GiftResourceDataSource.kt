/*
 * Builds the gift panel result for a request by loading the gift list, the backpack list and,
 * outside voice rooms, a turntable entry. Backpack entries that match a special gift become extra
 * pack items, and a turntable that needs showing is placed among them. A failed gift list, or any
 * thrown exception, becomes an error resource carrying the request.
 */
package com.netease.heatup.gift.impl.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.datasource.ScopeDataSource
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.heatup.gift.impl.meta.TurnTable
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.PanelInfo
import com.netease.play.gift.meta.PanelRequest
import com.netease.play.gift.meta.PanelResult
import com.netease.play.gift.meta.Property
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.isSpecialGift

class GiftResourceDataSource(scope: CoroutineContextHolder) : ScopeDataSource(scope) {

    /**
     * Built once on first use. If wrapping the app Retrofit with the quick Retrofit throws
     * anything, the plain app Retrofit creates the API instead.
     */
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        try {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(retrofit, GiftApi::class.java)
        } catch (e: Throwable) {
            retrofit.create(GiftApi::class.java)
        }
    }

    suspend fun loadPanel(request: PanelRequest): Resource<PanelRequest, PanelResult> {
        try {
            val data = run {
                val gift = loadAsync {
                    api.giftList(mutableMapOf<String, Any?>(
                        "bizType" to 6,
                        "bizId" to request.bizId,
                        "source" to request.source
                    ))
                }
                val pack = loadAsync {
                    api.panelList(mutableMapOf<String, Any?>(
                        "bizType" to 6,
                        "bizId" to request.bizId,
                        "source" to request.source
                    ))
                }

                val turnTable = loadAsync<TurnTable?> {
                    // Voice rooms get a failed result instead of a turntable request
                    if (request.source == "VOICE_ROOM") {
                        ApiResult.failure(CMNetworkIOException(Throwable()))
                    } else {
                        api.getTurnTable(Session.instance.userId)
                    }
                }

                // All three loads are set up before the first await, and each result is awaited
                // even when an earlier one failed.
                val giftResult = gift.await()
                val packResult = pack.await()
                val turnTableResult = turnTable.await()

                // Only the gift list decides success; a failed or empty backpack list just leaves
                // no special gifts.
                if (giftResult.isSuccess) {
                    val giftData = giftResult.data
                    val result = if (giftData == null) {
                        null
                    } else {
                        val specialGifts = arrayListOf<PackItem>()
                        packResult.data?.forEach {
                            // Gifts are matched by id, taking the first match, and each matching
                            // backpack entry adds one item, so repeated resource ids add repeated
                            // items.
                            val newGift = giftData.firstOrNull { target -> target.id == it.resourceId }
                            if (newGift != null && newGift.isSpecialGift()) {
                                specialGifts.add(PackItem(newGift.id, 0, 0, Property(), newGift))
                            }
                        }
                        turnTableResult.data?.let {
                            // The isSuccess check also drops the failure returned for voice rooms.
                            if (turnTableResult.isSuccess && it.needTurntable) {
                                val modelItem = PackItem(it.id, 100, 0, Property(), it)
                                // The turntable goes to index 6 when the list holds more than 6
                                // items, otherwise at the end: with 8 special gifts it becomes the
                                // seventh of nine, and with 3 it becomes the fourth.
                                if (specialGifts.size <= 6) {
                                    specialGifts.add(modelItem)
                                } else {
                                    specialGifts.add(6, modelItem)
                                }
                            }
                        }
                        PanelResult(giftData, specialGifts)
                    }

                    // A successful call with no gift data still yields an error, without exception
                    // or code.
                    if (result != null) {
                        Resource.success(request, result)
                    } else {
                        Resource.error(request)
                    }
                } else {
                    Resource.error(
                        request,
                        error = giftResult.exception,
                        code = giftResult.code,
                        msg = giftResult.message
                    )
                }
            }
            return data
        } catch (e: Throwable) {
            e.printStackTrace()
            return Resource.error(request, error = e)
        }

    }


}
