/*
 * Loads AI friend info as a LiveData of Resource through the inherited data-source loader. The api
 * is built lazily on first use, trying the quick Retrofit factory first and falling back to the
 * plain app Retrofit.
 */
package com.netease.bae.message.impl.session2

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.CoroutineContextHolder
import unnamed.Resource

internal class AiFriendRepo constructor(scope: CoroutineContextHolder):
    BaseDataSource<String, AiResult>(scope) {

    private val api : AiFriendApi by lazy {
        val normalRetrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to the plain Retrofit service if the quick factory fails
        kotlin.runCatching {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            // The quick factory wraps the normal Retrofit instance rather than replacing it.
            quickRetrofit.create(normalRetrofit, AiFriendApi::class.java)
        }.getOrElse {
            normalRetrofit.create(AiFriendApi::class.java)
        }
    }

    fun loadAiInfo(): LiveData<Resource<String, AiResult>> {
        // An empty string is passed as the load key, and the request block does not use it.
        return load("") {
            api.getAI()
        }
    }
}
