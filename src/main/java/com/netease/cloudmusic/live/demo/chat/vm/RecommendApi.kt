/*
 * Retrofit API with one parameterless POST that returns a recommended party room for voice rooms.
 */
package com.netease.cloudmusic.live.demo.chat.vm

import com.netease.cloudmusic.live.demo.family.meta.PartyRoom
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface RecommendApi {
    /**
     * 语音房推荐接口
     */
    @POST("/api/gmoyi/voice/room/rcmd")
    suspend fun partyRoomRec(): ApiResult<PartyRoom>

}
