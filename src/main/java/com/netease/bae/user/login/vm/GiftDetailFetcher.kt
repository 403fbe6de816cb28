/*
 * Loads the reward box details for one gift id through AccountApi.rewardbox, building the API with
 * the quick Retrofit factory and falling back to the app Retrofit's own create if that throws.
 */
package com.netease.bae.user.login.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.bind.AccountApi
import com.netease.bae.user.i.meta.GiftsInBind
import com.netease.cloudmusic.network.retrofit.ApiResult

internal object GiftDetailFetcher {
    suspend fun fetch(giftId:String): ApiResult<GiftsInBind> {
        val retrofit = RetrofitFactory.getAppRetrofit()
        val api = retrofit.runCatching {
            RetrofitFactory.getQuickRetrofit().create(
                this,
                AccountApi::class.java
            )
        }.getOrElse { retrofit.create(AccountApi::class.java) }
        return api.rewardbox(giftId)
    }
}
