/*
 * Retrofit adapter that hands each Call to a CallLiveData, so the request is sent only once that
 * LiveData has an active observer.
 */
package com.netease.cloudmusic.network.retrofit.calladapter

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class LiveDataCallAdapter<T>(private val responseType: Type) :
    CallAdapter<ApiResult<T>, LiveData<ApiResult<T>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<ApiResult<T>>): LiveData<ApiResult<T>> = CallLiveData(call)
}
