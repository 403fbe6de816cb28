/*
 * Requests creation of a charge order through PayApi.chargeApply in one of two ways. chargeApply2
 * is a direct suspend call that hands the ApiResult back to the caller. requestCharge builds the
 * parameters from a ChargeRequest and loads them through the MediatorDataSource helpers
 * switchRequest, simpleLiveData and loadData. Both paths share one PayApi instance, created lazily
 * on first use.
 */
package com.netease.bae.pay.impl

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.pay.impl.meta.ChargeRequest
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.overseas.payment.ChargeResult
import unnamed.CoroutineContextHolder
import unnamed.Logger3
import unnamed.Resource

/**
 * 创单
 */
class ChargeApplyDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<ChargeRequest, ChargeResult>>(scope) {

    // 优先用 QuickRetrofit 创建，失败时回退到 AppRetrofit
    private val payApi: PayApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // runCatching catches any exception thrown while the quick instance is being built, and
        // getOrElse then builds the API from the app Retrofit.
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, PayApi::class.java)
        }.getOrElse {
            appRetrofit.create(PayApi::class.java)
        }
    }

    /**
     * The caller gets the raw ApiResult here rather than through this data source's Resource
     * stream.
     */
    suspend fun chargeApply2(params: Map<String, Any?>): ApiResult<ChargeResult> {
        Logger3.e("googlegooglePay", "start chargeApply")
        return payApi.chargeApply(params)
    }

    fun requestCharge(request: ChargeRequest) {
        switchRequest {
            simpleLiveData(request) {
                loadData(it) {
                    // num is always 1, and rechargeType becomes "coin" when the request leaves it
                    // null; countryCode is sent under the key specifyRegionCode.
                    payApi.chargeApply(
                        mapOf(
                            "productId" to request.productId,
                            "num" to 1,
                            "clientType" to request.clientType,
                            "channel" to request.channel,
                            "rechargeType" to (request.rechargeType ?: "coin"),
                            "specifyRegionCode" to request.countryCode,
                        )
                    )

                }
            }
        }
    }
}
