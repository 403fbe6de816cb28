/*
 * Retrofit interface with one suspending GET call that returns a NewFemaleRet wrapped in
 * ApiResult.
 */
package com.netease.bae.message.impl.session2

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.GET

interface NewFemaleApi {
    // /api/gmoyi/finance/notice/newfemale
    @GET("/api/gmoyi/finance/notice/newfemale")
    suspend fun newFemale(): ApiResult<NewFemaleRet>

}
