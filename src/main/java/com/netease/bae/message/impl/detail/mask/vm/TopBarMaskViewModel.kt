package com.netease.bae.message.impl.detail.mask.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.detail.mask.MaskMatchApi
import com.netease.bae.message.impl.detail.mask.meta.MaskMatchPushAcceptResult
import com.netease.bae.message.impl.detail.mask.meta.MaskMatchPushInfo
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.Resource

/**
 * Backs the mask match top bar: accepting a pushed match asks the server to open the match.
 */
class TopBarMaskViewModel : ViewModel() {

    private val maskMatchApi: MaskMatchApi by lazy {
        RetrofitFactory.getAppRetrofit().create(MaskMatchApi::class.java)
    }

    private val acceptSource by DataSourceFactory.create<MaskMatchPushInfo, MaskMatchPushAcceptResult>(viewModelScope) {
        maskMatchApi.maskMatchPushAccept(
            mapOf(
                "targetUserId" to it.targetUserId,
                "matchId" to it.matchId,
                "type" to it.type,
                "msg" to it.msg
            )
        )
    }

    /**
     * Each call sends a new accept request and returns its result.
     */
    fun acceptMatchPush(info: MaskMatchPushInfo): LiveData<Resource<MaskMatchPushInfo, MaskMatchPushAcceptResult>> {
        return acceptSource.request(info)
    }
}
