/*
 * Supplies an AccountApi as a zero-argument function, so the object itself can serve as a lazy
 * initializer.
 */
package com.netease.bae.user.login.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.bind.AccountApi
import retrofit2.Retrofit

object AccountApiFactory: () -> AccountApi {

    override fun invoke(): AccountApi {
        val appRetrofit: Retrofit = RetrofitFactory.getAppRetrofit()
        // Any exception from the quick Retrofit path falls back to a plain proxy built on the app
        // Retrofit.
        return runCatching {
            RetrofitFactory.getQuickRetrofit().create(
                appRetrofit,
                AccountApi::class.java
            )
        }.getOrElse { appRetrofit.create(AccountApi::class.java) }
    }

}
