/*
 * Declares the party room recommendation call; the leading slash makes Retrofit resolve the path
 * from the host root.
 */
package com.netease.bae.message.impl.session.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface SessionApi {

    @POST("/api/gmoyi/voice/room/rcmd")
    suspend fun partyRoomRec(): ApiResult<PartyRoom>
}
