package com.netease.cloudmusic.live.demo.room.detail

import unnamed.RetrofitProvider

/** Provides the API for room detail. */
internal object DetailApiProvider: () -> DetailApi {

    /**
     * Nothing is cached here; every invocation calls create again for a new DetailApi.
     */
    override fun invoke(): DetailApi {
        return RetrofitProvider.getRetrofit().create(DetailApi::class.java)
    }
}
