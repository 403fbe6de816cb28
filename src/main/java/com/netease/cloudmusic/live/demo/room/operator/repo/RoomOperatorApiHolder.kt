package com.netease.cloudmusic.live.demo.room.operator.repo

import com.netease.appservice.network.retrofit.RetrofitFactory

/**
 * Built on the first read of api; lazy's default synchronized mode gives concurrent first readers
 * one shared instance.
 */
private val apiLazy = lazy {
    val retrofit = RetrofitFactory.getAppRetrofit()
    // Falls back to the plain Retrofit service when the factory cannot create it
    try {
        RetrofitFactory.getQuickRetrofit().create(retrofit, RoomOperatorApi::class.java)
    } catch (e: Throwable) {
        retrofit.create(RoomOperatorApi::class.java)
    }
}

val api: RoomOperatorApi
    get() = api()

private fun api(): RoomOperatorApi = apiLazy.value
