/*
 * Declares the Retrofit endpoints used for gift panels, backpack items, gift sending, the join-mic
 * task gift and the turn entry. Every method is a suspend function returning ApiResult, so callers
 * await them inside coroutines. POST methods send their parameters as form fields, and GET methods
 * take no parameters.
 */
package com.netease.heatup.gift.impl.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.heatup.gift.impl.meta.JoinMicGiftMeta
import com.netease.heatup.gift.impl.meta.PackGiftResult
import com.netease.heatup.gift.impl.meta.PackInfoMeta
import com.netease.heatup.gift.impl.meta.TurnEntry
import com.netease.heatup.gift.impl.meta.TurnTable
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PanelInfo
import com.netease.play.gift.send.GiftResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the implementation, and BackpackDataSource creates it from the app Retrofit.
 */
interface GiftApi {

    /**
     * The path uses the middle/ prefix, while giftList below returns the same type from a gmoyi/
     * path.
     */
    @FormUrlEncoded
    @POST("middle/gift/list")
    suspend fun giftListTest(
        @FieldMap params: MutableMap<String, Any?>,
    ): ApiResult<MutableList<Gift>>

    @FormUrlEncoded
    @POST("gmoyi/gift/resource/list")
    suspend fun giftList(
        @FieldMap params: MutableMap<String, Any?>,
    ): ApiResult<MutableList<Gift>>

    /**
     * This is the middle/ counterpart of panelList, with the same parameter and return types.
     */
    @FormUrlEncoded
    @POST("middle/panel/config/list")
    suspend fun panelListTest(
        @FieldMap params: MutableMap<String, Any?>,
    ): ApiResult<MutableList<PanelInfo>>

    @FormUrlEncoded
    @POST("gmoyi/gift/panel/list")
    suspend fun panelList(
        @FieldMap params: MutableMap<String, Any?>,
    ): ApiResult<MutableList<PanelInfo>>

    @FormUrlEncoded
    @POST("gmoyi/finance/backpack/list")
    suspend fun backpackList(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<MutableList<PackInfoMeta>?>

    @FormUrlEncoded
    @POST("gmoyi/gift/present")
    suspend fun sendGift(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<GiftResult>

    @FormUrlEncoded
    @POST("gmoyi/finance/backpack/present")
    suspend fun sendPack(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>,
    ): ApiResult<PackGiftResult>

    /**
     * The response's missionStatus, progress values and backpack info decide whether
     * BackpackDataSource inserts the task gift entry.
     */
    @GET("gmoyi/room/task/gift/query")
    suspend fun getJoinMicGiftMeta(): ApiResult<JoinMicGiftMeta>

    @GET("gmoyi/activity/prizewheel/icon")
    suspend fun turnEntry(): ApiResult<TurnEntry>

    /**
     * Sends a single form field, userId, and the response data may be null.
     */
    @FormUrlEncoded
    @POST("gmoyi/intimate/list/turntable/get")
    suspend fun getTurnTable(@Field("userId") userId: String): ApiResult<TurnTable?>

}
