/*
 * Declares two form-encoded Retrofit calls for a family: its unread notifications, filtered by
 * notifyType, and its treasure box details, looked up by familyId. Each suspends and returns an
 * ApiResult.
 */
package com.netease.cloudmusic.live.demo.family.vm

import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify
import com.netease.cloudmusic.live.demo.family.meta.TreasureBox
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FamilyNoticeApi {
    //家族未读通知
    @FormUrlEncoded
    @POST("/api/gmoyi/family/notify/unread")
    suspend fun familyNotify(@Field("notifyType") notifyType: Int): ApiResult<FamilyNotify>

    @FormUrlEncoded
    @POST("/api/gmoyi/family/treasurebox/detail")
    suspend fun treasureBoxDetail(@Field("familyId") familyId:String): ApiResult<TreasureBox>
}
