/*
 * Fetches the chat-up message templates from ChatUpApi and publishes them as a Resource with a
 * FreeChatUpTemplate result. get builds its request inside switchRequest. The request has no
 * parameters, so a fresh Any() serves as its key on each call.
 */
package com.netease.bae.message.impl.chatup.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.chatup.FreeChatUpTemplate
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

/**
 * 拉取搭讪话术
 */
class FreeChatUpTemplateDataSource(scope: CoroutineContextHolder):MediatorDataSource<Resource<Any, FreeChatUpTemplate>>(scope) {
    // Falls back to a plain Retrofit proxy if the factory cannot create the API
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, ChatUpApi::class.java) }
            .getOrElse { retrofit.create(ChatUpApi::class.java) }
    }

    fun get() = switchRequest {
        simpleLiveData(Any()) {
            loadData(this) {
                // No fields are sent, because the map is empty.
                api.freeChatUpTemplate(mapOf())
            }
        }
    }
}
