/*
 * Loads a user's message card, plus a mask-match card when asked, and publishes the combined
 * UserCardWithQA as LiveData of Resource. request builds a fresh simpleLiveData keyed by the uid,
 * and inside its loadData block the two API calls are started and then awaited. The Retrofit proxy
 * they use is created lazily.
 */
package com.netease.bae.message.impl.detail.card

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.detail.holder.vh.UserCardWithQA
import com.netease.bae.message.impl.message.MessageCardApi
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.LiveDataRequester
import unnamed.MsgCardRequest
import unnamed.Resource

class CardFetcher(scope: CoroutineContextHolder)
    : MediatorDataSource<Resource<String, UserCardWithQA>>(scope), LiveDataRequester<MsgCardRequest, UserCardWithQA> {

    override fun request(request: MsgCardRequest): LiveData<Resource<String, UserCardWithQA>> {
        val uid = request.uid
        val needQa = request.needQa

        return switchRequest {
            simpleLiveData(uid) {
                loadData(uid) {
                    // Both calls are started before either is awaited, so the card and mask-match
                    // requests can overlap.
                    val myCardDefer = loadAsync {
                        cardApi.getCard(mapOf("userId" to uid))
                    }
                    // When needQa is false the mask-match request is never issued and the QA part
                    // of the result stays null.
                    val maskDefer = if (!needQa) {
                        null
                    } else {
                        loadAsync {
                            cardApi.maskMatchCard(mapOf("targetUserId" to uid))
                        }
                    }
                    val myCard = myCardDefer.await().data
                    if (maskDefer == null) {
                        return@loadData ApiResult.success(UserCardWithQA(myCard, null))
                    }
                    val maskResult = maskDefer.await()
                    // A null mask result gives a null QA part instead of failing the whole load.
                    ApiResult.success(UserCardWithQA(myCard, maskResult?.data))
                }
            }

        }
    }

    // Falls back to a plain Retrofit proxy if the factory cannot create the API
    private val cardApiLazy = lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, MessageCardApi::class.java)
        } catch (t: Throwable) {
            retrofit.create(MessageCardApi::class.java)
        }
    }

    /**
     * The proxy is built on first access of cardApi, which happens inside a load rather than at
     * construction.
     */
    private val cardApi by cardApiLazy
}
