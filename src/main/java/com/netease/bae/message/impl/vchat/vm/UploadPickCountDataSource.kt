package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

/**
 * Reports a pick ("InPros" and the like) for a call's channel (/api/gmoyi/realtime/rtc/report);
 * each load is keyed by the channel.
 */
class UploadPickCountDataSource(scope: CoroutineScope)
    : BaseDataSource<String, Any>(scope) {

    fun uploadCount(channel: String, type: String): LiveData<Resource<String, Any>> = load(channel) {
        api.uploadPickCount(it, type)
    }

    private val api: VChatApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, VChatApi::class.java)
        }.getOrElse {
            retrofit.create(VChatApi::class.java)
        }
    }
}
