/*
 * Checks the state of a charge by order id. checkChargeState sends the id to
 * PayApi.checkChargeState through the MediatorDataSource request helpers. The PayApi instance is
 * built lazily on the first check.
 */
package com.netease.bae.pay.impl

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.pay.impl.meta.ChargeState
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

/**
 * 检查充值结果
 */
class ChargeStateDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<String, ChargeState>>(scope) {

    // 优先用 QuickRetrofit 创建，失败时回退到 AppRetrofit
    private val payApi: PayApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, PayApi::class.java)
        }.getOrElse {
            appRetrofit.create(PayApi::class.java)
        }
    }

    fun checkChargeState(orderId: String?) {
        // A null order id returns at once without starting any request.
        orderId ?: return
        switchRequest {
            // The same order id is passed to simpleLiveData and sent as the only request
            // parameter.
            simpleLiveData(orderId) {
                loadData(it) {
                    payApi.checkChargeState(
                        mapOf(
                            "orderId" to orderId
                        )
                    )
                }
            }
        }
    }
}
