/*
 * Turns a refusal request into a network call wrapped as a Resource in the mediator. The API
 * client is built lazily on the first refuse.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.vchat.meta.OptRequest
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

/**
 * Sends the callee's refusal of a call; the result goes to the mediator, which
 * RefuseControllerFactory observes.
 */
class RefusedDataSource(scope: CoroutineScope)
    : MediatorDataSource<Resource<OptRequest, Any>>(scope) {

    /**
     * Each call runs the request through switchRequest and simpleLiveData, with the request itself
     * as the resource's input.
     */
    fun refuse(request: OptRequest): LiveData<Resource<OptRequest, Any>> = switchRequest {
        simpleLiveData(request) {
            loadData(request, {
                // The form sends the request's uid as targetUserId along with its channel.
                api.refuse(mapOf("targetUserId" to request.uid, "channel" to request.channel))
            })
        }
    }

    /**
     * Built on first use.
     */
    private val api: VChatApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Tries the quick retrofit first; if creating the API that way throws, the plain app
        // retrofit creates it instead.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, VChatApi::class.java)
        }.getOrElse {
            retrofit.create(VChatApi::class.java)
        }
    }
}
