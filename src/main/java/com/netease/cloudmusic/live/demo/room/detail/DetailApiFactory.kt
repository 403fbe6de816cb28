/*
 * A function object handed to lazy that builds a DetailApi from RetrofitProvider's Retrofit on
 * every invoke.
 */
package com.netease.cloudmusic.live.demo.room.detail

import unnamed.RetrofitProvider

object DetailApiFactory:()->DetailApi {
    private val detailApiFactory: () -> DetailApi = {
        RetrofitProvider.getRetrofit()
                .run { this.create(DetailApi::class.java) }
    }

    override fun invoke(): DetailApi {
        return detailApiFactory()
    }
}
