/*
 * Acts as a DetailApi factory function that lazy can take directly; each invoke builds a new
 * instance.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.appservice.network.retrofit.RetrofitFactory

object CpInfoApiFactory:()->DetailApi {
    private val cpInfoApiFactory: () -> DetailApi = {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, DetailApi::class.java)
        }.getOrElse { retrofit.create(DetailApi::class.java) }
    }

    override fun invoke(): DetailApi {
        return cpInfoApiFactory()
    }
}
