/*
 * Sends the caller's dial request to the server and exposes the returned ChannelInfo as a LiveData
 * of Resource keyed by the DialRequest. The VChatApi service is created lazily on first use. Each
 * dial call goes through switchRequest, and the same DialRequest serves as the key for both
 * simpleLiveData and loadData.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.vchat.meta.ChannelInfo
import com.netease.bae.message.impl.vchat.meta.DialRequest
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class DialDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<DialRequest, ChannelInfo?>>(scope) {

    // Falls back to the plain app Retrofit service if the quick one cannot be created
    private val api: VChatApi by lazy {
        // The app Retrofit instance is reused both as input to the quick factory and for the
        // fallback service.
        val originalRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(originalRetrofit, VChatApi::class.java)
        }.getOrElse { originalRetrofit.create(VChatApi::class.java) }
    }

    fun dial(request: DialRequest): LiveData<Resource<DialRequest, ChannelInfo?>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // Each DialRequest field is sent as a map entry under the same name, so a
                    // field added to DialRequest is only sent if it is also added here.
                    api.dial(
                        mapOf(
                            "targetUserId" to request.targetUserId,
                            "type" to request.type,
                            "supplier" to request.supplier,
                            "userType" to request.userType,
                            "source" to request.source
                        )
                    )
                }
            }
        }
    }
}
