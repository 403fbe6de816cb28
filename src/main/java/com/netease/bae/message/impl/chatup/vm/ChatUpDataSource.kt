/*
 * Wraps the paid chat-up request in a data source whose results are keyed by the target user. The
 * Retrofit service is built lazily on the first request.
 */
package com.netease.bae.message.impl.chatup.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.play.gift.meta.Gift
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class ChatUpDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<UserBase, Gift?>>(scope) {

    private val chatUpApi by lazy(ChatUpApiFactory)

    fun chatUp(user: UserBase) = switchRequest {
        simpleLiveData(user) { _ ->
            loadData(user, remote = { _ ->
                chatUpApi.chatUp(mapOf("userId" to user.userId))
            })
        }
    }

    /**
     * Builds the service through the quick Retrofit wrapper around the app Retrofit. If that
     * throws anything, it falls back to the plain app Retrofit, since runCatching catches every
     * Throwable.
     */
    private object ChatUpApiFactory: () -> ChatUpApi {
        override fun invoke(): ChatUpApi {
            val retrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, ChatUpApi::class.java)
            }.getOrElse {
                retrofit.create(ChatUpApi::class.java)
            }
        }
    }
}
