/*
 * Builds the UserProfileInitService, preferring the quick Retrofit wrapped around the app Retrofit
 * and falling back to the plain app Retrofit if that creation throws.
 */
package com.netease.bae.user.page.vm

import com.netease.appservice.network.retrofit.RetrofitFactory

object UserProfileInitServiceHolder : () -> UserProfileInitService {
    override fun invoke(): UserProfileInitService {
        val retrofit = RetrofitFactory.getAppRetrofit()
        return try {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(retrofit, UserProfileInitService::class.java)
        } catch (t: Throwable) {
            retrofit.create(UserProfileInitService::class.java)
        }
    }
}
