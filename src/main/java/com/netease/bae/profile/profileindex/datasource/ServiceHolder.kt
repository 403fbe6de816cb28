/*
 * Builds the MineProfileService that MineDetailDataSource creates lazily, preferring the quick
 * Retrofit instance.
 */
package com.netease.bae.profile.profileindex.datasource

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.profileindex.vm.MineProfileService

internal object ServiceHolder : Function0<MineProfileService> {

    /**
     * Both paths use the app Retrofit instance: the quick factory receives it as an argument, and
     * any Throwable falls back to it directly.
     */
    override fun invoke(): MineProfileService {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // falls back to the plain retrofit instance when the quick one fails
        return try {
            RetrofitFactory.getQuickRetrofit().create(
                retrofit, MineProfileService::class.java
            )
        } catch (e: Throwable) {
            retrofit.create(MineProfileService::class.java)
        }
    }

}
