/*
 * Loads a user's card, optionally with mask-match Q&A data, and exposes it as LiveData of Resource
 * keyed by the user id. Each request is wrapped in switchRequest and simpleLiveData. Inside, both
 * loadAsync calls are issued before either result is awaited, so the two requests can overlap.
 * They are then combined into one successful UserCardWithQA.
 */
package com.netease.bae.message.impl.message

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.detail.holder.vh.UserCardWithQA
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class CardWithQADataSource(scope: CoroutineScope) : MediatorDataSource<Resource<String, UserCardWithQA>>(scope) {

    /**
     * Tries to build the API through the quick Retrofit factory on top of the app Retrofit; if
     * that throws, it falls back to creating the interface directly on the app Retrofit.
     */
    private val cardApi by lazy {
        val getRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(getRetrofit, MessageCardApi::class.java)
        }.getOrElse { getRetrofit.create(MessageCardApi::class.java) }
    }

    fun loadCardWithQa(userId: String, needQa: Boolean): LiveData<Resource<String, UserCardWithQA>> = switchRequest {
        simpleLiveData(userId) {
            loadData(userId) {
                val myCard = loadAsync {
                    cardApi.getCard(mapOf("userId" to userId))
                }
                // When needQa is false no Q&A request is made, and qa ends up null.
                val maskQa = if (needQa) loadAsync {
                    cardApi.maskMatchCard(mapOf("targetUserId" to userId))
                } else null
                val cardInfo = myCard.await().data
                val qa = maskQa?.await()?.data
                ApiResult.success(UserCardWithQA(cardInfo, qa))
            }
        }

    }
}
