/*
 * Creates the FemaleWelcomeApi service. It first tries to create it through the quick Retrofit
 * wrapped around the app Retrofit. If anything in that attempt throws, it falls back to creating
 * the service directly from the app Retrofit.
 */
package com.netease.bae.profile.newfemale

import com.netease.appservice.network.retrofit.RetrofitFactory

object FemaleWelcomeApiProvider : () -> FemaleWelcomeApi {

    override fun invoke(): FemaleWelcomeApi {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        return try {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(appRetrofit, FemaleWelcomeApi::class.java)
        } catch (e: Throwable) {
            appRetrofit.create(FemaleWelcomeApi::class.java)
        }
    }
}
