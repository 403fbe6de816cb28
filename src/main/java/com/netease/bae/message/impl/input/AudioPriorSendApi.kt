package com.netease.bae.message.impl.input

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.GET

/**
 * des: 是否优先发语音消息
 */
interface AudioPriorSendApi {
    /**
     * 是否优先发语音消息
     */
    @GET("gmoyi/chat/prior/voice/send")
    suspend fun audioPriorSend(): ApiResult<AudioPriorSendData>
}
