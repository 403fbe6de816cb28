/*
 * Fetches the gorilla config from the server as a DataResult. It uses a copy of the app's Retrofit
 * whose OkHttp client has every GorillaInterceptor removed, and builds that API lazily on the
 * first request.
 */
package com.netease.cloudmusic.encrypt.gorilla

import com.netease.cloudmusic.network.retrofit.datasource.BaseRemoteDataSource
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.DataResult

internal class GorillaRepo(retrofit: Retrofit) : BaseRemoteDataSource() {

    // Gorilla requests go through a client without the GorillaInterceptor
    private val api: GorillaApi by lazy {
        var temp = retrofit
        val factory = temp.callFactory()
        if (factory is OkHttpClient) {
            val builder = factory.newBuilder()
            // Only application interceptors are filtered here, while network interceptors are
            // kept. A call factory that is not an OkHttpClient is used unchanged.
            val kept = builder.interceptors().filter { it !is GorillaInterceptor }
            builder.interceptors().clear()
            builder.interceptors().addAll(kept)
            val callFactory = builder.build()
            temp = temp.newBuilder().callFactory(callFactory).build()
        }
        temp.create(GorillaApi::class.java)
    }

    suspend fun updateGorilla(version: Int, source: String): DataResult<Gorilla> {
        return getRemoteData {
            api.updateGorilla(version, source)
        }
    }
}
