package com.netease.cloudmusic.inim

import com.netease.cloudmusic.INoProguard
import retrofit2.Retrofit

/**
 * A platform service's own Retrofit, looked up through the router by the platform's service name.
 */
interface IRetrofitProvider : INoProguard {

    fun retrofit(): Retrofit
}
