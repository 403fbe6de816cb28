/*
 * Fetches the coin product list with a direct suspend call to PayApi.getProducts and returns the
 * ApiResult to the caller. Every call sends clientType as android. The PayApi instance is built
 * lazily on first use, trying the quick Retrofit first.
 */
package com.netease.bae.pay.impl

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.pay.impl.meta.ProductMeta
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.Resource

/**
 * 购币列表
 */
class ProductDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Int, List<ProductMeta>>>(scope) {

    // 优先用 QuickRetrofit 创建，失败时回退到 AppRetrofit
    private val payApi: PayApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, PayApi::class.java)
        }.getOrElse {
            appRetrofit.create(PayApi::class.java)
        }
    }

    suspend fun getProducts2(): ApiResult<List<ProductMeta>> {
        return payApi.getProducts(
            mapOf(
                "clientType" to "android"
            )
        )
    }
}
