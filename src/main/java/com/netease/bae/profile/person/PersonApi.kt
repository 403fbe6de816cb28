/*
 * Retrofit interface for profile data: live rooms, mask character, live status and album pages.
 */
package com.netease.bae.profile.person

import com.netease.bae.profile.person.meta.AlbumRecord
import com.netease.bae.profile.person.vm.MyRoomData
import com.netease.bae.profile.person.vm.UserInLivingInfo
import com.netease.bae.user.i.meta.UserMaskCharacter
import com.netease.cloudmusic.common.framework2.meta.NewListWrapper
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import unnamed.ImageSizeLimit

/**
 * server api
 */
interface PersonApi {

    @POST("/api/gmoyi/room/query")
    @FormUrlEncoded
    suspend fun getMyLiveRooms(@Field("userId") uid: String): ApiResult<MyRoomData>

    @POST("/api/gmoyi/character/get")
    @FormUrlEncoded
    suspend fun getMaskCharacter(@Field("userId") userId: String): ApiResult<UserMaskCharacter>

    @POST("/api/middle/sociallive/room/user/playing/info")
    @FormUrlEncoded
    suspend fun getUserLivingInfo(@Field("userId") uid: String): ApiResult<UserInLivingInfo>

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path rather
     * than the host root. The page field is sent as one JSON string, and the result is a
     * NewListWrapper of AlbumRecord.
     */
    @POST("middle/album/browse")
    @FormUrlEncoded
    @ImageSizeLimit(limit = 3)
    suspend fun getUserGallery(
        @Field("userId") userId: String,
        @Field("page") pageJson: String
    ): ApiResult<NewListWrapper<AlbumRecord>>

}
