/*
 * Loads the quick-reply result as LiveData: loadQuickReplies wraps the suspending API call in
 * loadData with a Unit parameter and emits it as a Resource of QuickResponse.
 */
package com.netease.bae.message.impl.quickreply

import androidx.lifecycle.LiveData

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class QuickReplyDataSource(scope: CoroutineContextHolder) :
        MediatorDataSource<Resource<Unit, QuickResponse>>(scope) {

    /**
     * Built on first use; if getting the quick Retrofit or creating the service through it throws,
     * the plain app Retrofit creates the service instead.
     */
    private val quickReplyApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        val runCatching = runCatching {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(appRetrofit, QuickReplyApi::class.java)
        }
        runCatching.getOrElse { appRetrofit.create(QuickReplyApi::class.java) }
    }

    fun loadQuickReplies(): LiveData<Resource<Unit, QuickResponse>> {
        return switchRequest {
            simpleLiveData(Unit) {
                loadData(Unit) {
                    quickReplyApi.checkNeedQuickReply()
                }
            }
        }
    }

}
