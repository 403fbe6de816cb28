/*
 * Sends a hang-up for a call by posting the OptRequest's uid and channel to VChatApi. The same
 * request is given to simpleLiveData and loadData inside switchRequest, so the returned Resource
 * is keyed by that OptRequest.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.vchat.meta.OptRequest
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class HangUpDataSource(scope: CoroutineScope)
    : MediatorDataSource<Resource<OptRequest, Any>>(scope) {

    fun hangup(request: OptRequest): LiveData<Resource<OptRequest, Any>> = switchRequest {
        simpleLiveData(request) {
            loadData(request, {
                // The uid goes out under the key targetUserId, and the channel under the key
                // channel.
                api.hangup(mapOf("targetUserId" to request.uid, "channel" to request.channel))
            })
        }
    }

    /**
     * The API is built lazily, so the Retrofit lookup and its fallback run on the first hangup
     * call, not at construction.
     */
    private val api: VChatApi by lazy(VChatApiFactory)

    private object VChatApiFactory : () -> VChatApi {
        // Falls back to the plain Retrofit instance when the quick factory fails.
        override fun invoke(): VChatApi {
            val retrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, VChatApi::class.java)
            }.getOrElse {
                retrofit.create(VChatApi::class.java)
            }
        }
    }
}
