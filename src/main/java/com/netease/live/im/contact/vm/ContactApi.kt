/*
 * Retrofit service with one suspend form POST that sends the contact list as a single string field
 * and returns middle-layer contacts; the CacheControl is attached to the request as a tag.
 */
package com.netease.live.im.contact.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.im.contact.MiddleContact
import okhttp3.CacheControl
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Tag

interface ContactApi {

    @POST("middle/im/contact/list")
    @FormUrlEncoded
    suspend fun requestContactList(@Field("contactList") contactList: String, @Tag cacheControl: CacheControl): ApiResult<List<MiddleContact>>

}
