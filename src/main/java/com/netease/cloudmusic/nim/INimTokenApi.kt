/*
 * Declares Retrofit calls that post their params map as form fields and parse the reply into an
 * ApiResult. The token path yields a MiddleToken, and each of the three address paths yields an
 * AloneChatRoomAddress.
 */
package com.netease.cloudmusic.nim

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The IM token and the addresses of chat rooms entered on their own.
 */
interface INimTokenApi {

    @POST("middle/im/token/get")
    @FormUrlEncoded
    fun getMiddleToken(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<ApiResult<MiddleToken>>

    @POST("middle/im/chatroom/addr/get")
    @FormUrlEncoded
    fun getAloneChatRoomAddress(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<ApiResult<AloneChatRoomAddress>>

    @POST("middle/im/cb/chatroom/addr/get")
    @FormUrlEncoded
    fun getCBAloneChatRoomAddress(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<ApiResult<AloneChatRoomAddress>>

    @POST("middle/im/pf/chatroom/addr/get")
    @FormUrlEncoded
    fun getPfAloneChatRoomAddress(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<ApiResult<AloneChatRoomAddress>>
}
