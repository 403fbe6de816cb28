/*
 * Fetches the free chat-up count as an Int from ChatUpApi and publishes it as a Resource. get
 * builds its request inside switchRequest, using a fresh Any() as the key because the request
 * takes no input.
 */
package com.netease.bae.message.impl.chatup.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

/**
 * 拉取免费搭讪次数
 */
class FreeChatUpTimesDataSource(scope: CoroutineContextHolder):MediatorDataSource<Resource<Any, Int>>(scope) {

    // Falls back to a plain Retrofit proxy if the factory cannot create the API
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, ChatUpApi::class.java) }
            .getOrElse { retrofit.create(ChatUpApi::class.java) }
    }

    fun get() = switchRequest {
        simpleLiveData(Any()) {
            loadData(this) {
                // As with the template request, an empty parameter map is sent.
                api.freeChatUpTimes(mapOf())
            }
        }
    }
}
