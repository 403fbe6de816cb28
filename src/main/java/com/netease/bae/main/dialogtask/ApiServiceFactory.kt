/*
 * Builds the NewMaleApiService from the app Retrofit instance, trying RetrofitFactory's
 * createService extension first and falling back to plain Retrofit.create if that throws.
 */
package com.netease.bae.main.dialogtask

import com.netease.appservice.network.retrofit.RetrofitFactory

object ApiServiceFactory : () -> NewMaleApiService {
    override fun invoke(): NewMaleApiService {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        return runCatching {
            with(RetrofitFactory) { appRetrofit.createService(NewMaleApiService::class.java) }
        }.getOrElse { appRetrofit.create(NewMaleApiService::class.java) }
    }
}
