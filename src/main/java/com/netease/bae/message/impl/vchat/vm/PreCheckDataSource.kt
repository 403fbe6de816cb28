/*
 * Asks the server to pre-check a user before a call and returns the result as a LiveData Resource
 * of PreCheckInfo. The uid is the key given to simpleLiveData and loadData inside switchRequest.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import meta.PreCheckInfo
import unnamed.Resource

class PreCheckDataSource(scope: CoroutineScope)
    : MediatorDataSource<Resource<String, PreCheckInfo>>(scope) {

    /**
     * Only uid keys the result; simpleCheck, userType and source are passed unchanged to the API
     * call.
     */
    fun preCheck(uid: String, simpleCheck: Boolean, userType: Int, source: Int): LiveData<Resource<String, PreCheckInfo>> = switchRequest {
        simpleLiveData(uid) {
            loadData(uid, {
                api.preCheck(uid, simpleCheck, userType, source)
            })
        }
    }

    /**
     * The API is built lazily, so the Retrofit lookup and its fallback run on the first preCheck
     * call.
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
