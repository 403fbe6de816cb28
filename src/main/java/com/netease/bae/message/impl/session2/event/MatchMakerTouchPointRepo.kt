/*
 * Reports a matchmaker touch point for a source string through a Retrofit API and hands the
 * response's data field to an optional callback. On failure, the callback gets null.
 */
package com.netease.bae.message.impl.session2.event

import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ServiceLocator

class MatchMakerTouchPointRepo {

    private val api = ServiceLocator
        .getService(INetworkService::class.java)
        .apiRetrofit
        .create(MatchMakerTouchPointApi::class.java)

    /**
     * With Retrofit, body() is null for unsuccessful HTTP responses, so the callback gets null
     * there as well as on network failure.
     */
    class TouchPointCallback(private val callback: ((Any?) -> Unit)?) : Callback<ApiResult<Any>?> {
        override fun onFailure(call: Call<ApiResult<Any>?>, t: Throwable) {
            callback?.invoke(null)
        }

        override fun onResponse(call: Call<ApiResult<Any>?>, response: Response<ApiResult<Any>?>) {
            val result = response.body()?.data

            //返回状态
            callback?.invoke(result)
        }
    }

    /**
     * enqueue runs the call asynchronously and returns at once; with no callback, the result is
     * dropped.
     */
    fun sendTouchPoint(source: String, callback: ((Any?) -> Unit)? = null) {
        val call = api.sendMatchmakerTouchPoint(source)
        call.enqueue(TouchPointCallback(callback))
    }


}
