/*
 * Declares three Retrofit suspend calls that POST form-encoded fields to the room info edit,
 * position switch and lock edit paths. Each map entry becomes one form field, and each call
 * returns an ApiResult with an untyped body.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> free of wildcard types in the JVM signatures that Retrofit inspects.
 */
@JvmSuppressWildcards
interface RoomSettingApi {

    @FormUrlEncoded
    @POST("middle/sociallive/room/info/edit")
    suspend fun setRoomSlogan(@FieldMap params: Map<String, Any>): ApiResult<Any>

    @FormUrlEncoded
    @POST("middle/sociallive/room/pos/switch")
    suspend fun switch(@FieldMap params: Map<String, Any>): ApiResult<Any>

    @FormUrlEncoded
    @POST("middle/sociallive/room/lock/edit")
    suspend fun switchLock(@FieldMap params: Map<String, Any>): ApiResult<Any>

}
