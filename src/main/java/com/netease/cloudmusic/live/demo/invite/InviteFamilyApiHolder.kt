/*
 * Builds a FamilyApiService when invoked, first through the quick Retrofit's create with the app
 * Retrofit, and falls back to the app Retrofit alone if that throws anything.
 */
package com.netease.cloudmusic.live.demo.invite

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.live.demo.family.FamilyApiService

internal object InviteFamilyApiHolder : () -> FamilyApiService {
    override fun invoke(): FamilyApiService {
        val appapi = RetrofitFactory.getAppRetrofit()
        return try {
            RetrofitFactory.getQuickRetrofit()
                .create(appapi, FamilyApiService::class.java)
        } catch (e: Throwable) {
            appapi.create(FamilyApiService::class.java)
        }
    }
}
