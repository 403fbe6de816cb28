/*
 * Sends a free chat-up message to one user through ChatUpApi and publishes the outcome as a
 * Resource with a Boolean result, keyed by that UserBase. Each chatUp call builds its request
 * inside switchRequest. The API proxy is created lazily, on first use, and then shared by later
 * calls.
 */
package com.netease.bae.message.impl.chatup.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

/**
 * 免费搭讪
 */
class FreeChatUpDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<UserBase, Boolean>>(scope) {

    // Falls back to a plain Retrofit proxy if the factory cannot create the API
    private val api by lazy {
        // Both the factory attempt and the fallback need the app Retrofit, so it is fetched once,
        // before either runs.
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, ChatUpApi::class.java) }
            .getOrElse { retrofit.create(ChatUpApi::class.java) }
    }

    fun chatUp(user: UserBase, txt: String) = switchRequest {
        simpleLiveData(user) {
            loadData(user) {
                // The body carries only the user's id and the message text, and txt is sent
                // exactly as given.
                api.freeChatUp(mapOf("userId" to user.userId, "msg" to txt))
            }
        }
    }

}
