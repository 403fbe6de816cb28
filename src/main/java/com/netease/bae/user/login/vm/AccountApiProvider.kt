package com.netease.bae.user.login.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.bind.AccountApi

/**
 * Used as a lazy initializer, so the API is built once per view model, on first use.
 */
internal object AccountApiProvider: () -> AccountApi {
    override fun invoke(): AccountApi {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to the plain Retrofit instance when the quick factory fails
        val api = runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, AccountApi::class.java)
        }.getOrElse { retrofit.create(AccountApi::class.java) }
        return api
    }
}
