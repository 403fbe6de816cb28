/*
 * Sends a purchase verification request through payApi and exposes the result as LiveData through
 * switchRequest. A failed call is retried up to maxRetries times, and each failure logs an
 * ActionEvent with the attempt count, request and stack trace. If every attempt fails, the last
 * exception is wrapped in a CMNetworkIOException failure. retryCount is instance state, reset at
 * the start of each load.
 */
package com.netease.bae.pay.impl

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.pay.impl.meta.VerifyRequest
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.utils.AppUtils
import unnamed.ActionEvent
import unnamed.CoroutineContextHolder
import unnamed.Resource

class VerifyDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<VerifyRequest, Any>>(scope) {

    private var retryCount = 0

    /**
     * Builds the API through the quick Retrofit on top of the app Retrofit; if that creation
     * throws, it falls back to a plain Retrofit proxy.
     */
    private val payApi: PayApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        val quickClient = kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, PayApi::class.java)
        }
        quickClient.getOrElse {
            retrofit.create(PayApi::class.java)
        }
    }
    private val maxRetries = 3

    fun verify(request: VerifyRequest): LiveData<Resource<VerifyRequest, Any>> {
        return switchRequest {
            simpleLiveData(request) { param ->
                loadData(param, {
                    var response: ApiResult<Any>
                    // Resetting here gives each load the full set of attempts, even though the
                    // counter is a shared field.
                    retryCount = 0
                    // With maxRetries of 3, calls run at counts 0, 1 and 2, so there are three
                    // requests in total; after the third failure the count reaches 3 and the loop
                    // ends.
                    do {
                        response = payApi.verify(mapOf(
                            Pair("orderId", request.orderId),
                            Pair("packageName", request.packageName),
                            Pair("productId", request.productId),
                            Pair("purchaseStatus", request.purchaseStatus),
                            Pair("purchaseTimeStamp", request.purchaseTimeStamp),
                            Pair("purchaseToken", request.purchaseToken)
                        ))
                        // A null exception counts as success, and that result is returned at once
                        // without logging.
                        if (response.exception == null) {
                            return@loadData response
                        }
                        retryCount++
                        ActionEvent.create().doLog {
                            setMspm("pay_manager")
                            putExtra("process", "retry_verify")
                            putExtra("verity_retry_count", retryCount.toString())
                            putExtra("verify_request", request.toString())
                            putExtra("verify_exception", response.exception?.stackTraceToString().toString())
                        }
                    } while (retryCount < maxRetries)
                    if (AppUtils.isAppDebug()) {
                        response.exception?.printStackTrace()
                    }
                    // This is reached only after every attempt has failed, and it carries the
                    // exception from the final attempt.
                    return@loadData ApiResult.failure(CMNetworkIOException(response.exception))
                })
            }
        }
    }
}
