/*
 * Sends an answer request: requestAnswer posts the request's uid as fromUserId together with its
 * channel to the answer endpoint, and exposes the ChannelInfo reply as LiveData through the
 * MediatorDataSource helpers.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.vchat.meta.ChannelInfo
import com.netease.bae.message.impl.vchat.meta.OptRequest
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class AnswerDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<OptRequest, ChannelInfo>>(scope) {
    /**
     * Built once, on the first requestAnswer call, and reused afterwards; runCatching catches any
     * Throwable from getQuickRetrofit or from its create call, so a failure there never reaches
     * callers.
     */
    private val api: VChatApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Fall back to the plain Retrofit instance when the quick factory fails
        return@lazy runCatching {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(retrofit, VChatApi::class.java)
        }.getOrElse { retrofit.create(VChatApi::class.java) }
    }
    
    /**
     * The OptRequest is the first type of the returned Resource, paired with the ChannelInfo the
     * server sends back.
     */
    fun requestAnswer(request: OptRequest): LiveData<Resource<OptRequest, ChannelInfo>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    api.answer(mapOf("fromUserId" to request.uid, "channel" to request.channel))
                }
            }
        }
    }
}
