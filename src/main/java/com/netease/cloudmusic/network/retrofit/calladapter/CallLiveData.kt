/*
 * Turns a Retrofit Call into LiveData that sends the request once, when it first gains an active
 * observer, and posts one ApiResult describing the outcome.
 */
package com.netease.cloudmusic.network.retrofit.calladapter

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.NetworkException2

class CallLiveData<T>(private val call: Call<ApiResult<T>>) : LiveData<ApiResult<T>>() {
    private val started = AtomicBoolean(false)

    override fun onActive() {
        super.onActive()
        // onActive runs on every inactive-to-active change, and the flag lets only the first one
        // enqueue, so later observers get the posted value without a second request.
        if (started.compareAndSet(false, true)) {
            call.enqueue(object : Callback<ApiResult<T>> {
                override fun onFailure(call: Call<ApiResult<T>>, error: Throwable) {
                    // On a transport failure, a fresh result carries the wrapped error and no HTTP
                    // code.
                    postValue(ApiResult<T>(0).apply {
                        exception = CMNetworkIOException(error)
                    })
                }

                override fun onResponse(
                    call: Call<ApiResult<T>>,
                    response: Response<ApiResult<T>>
                ) {
                    // A 2xx response with a success body is posted as is. An unsuccessful body
                    // gets an exception built from its own code, plus the HTTP status. A missing
                    // body or a non-2xx status gives an empty result holding only the status.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.isSuccess) {
                                postValue(it)
                            } else {
                                it.exception = CMNetworkIOException(NetworkException2(it.code))
                                it.httpCode = response.code()
                                postValue(it)
                            }
                        } ?: postValue(ApiResult<T>(0).apply {
                            httpCode = response.code()
                        })
                    } else {
                        postValue(ApiResult<T>(0).apply {
                            httpCode = response.code()
                        })
                    }
                }
            })
        }
    }

}
