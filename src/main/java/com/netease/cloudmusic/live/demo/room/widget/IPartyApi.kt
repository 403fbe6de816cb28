/*
 * Declares the suspend call that fetches the hottest room list as MiniRoomItem entries.
 */
package com.netease.cloudmusic.live.demo.room.widget

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface IPartyApi {

    /**
     * 获取最热房间列表
     */
    @POST("/api/gmoyi/room/game/hottest/room/list")
    suspend fun hottestRoomList(
    ) : ApiResult<List<MiniRoomItem>>
}
