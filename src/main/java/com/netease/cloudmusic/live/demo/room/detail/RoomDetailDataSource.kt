/*
 * Fetches the RoomDetail for an EnterRequest and reuses a cached detail when it matches the
 * requested room number. getData gives the base RequestDataSource a suspend function. loadNormal
 * does the work, and getData turns any exception thrown along the way into a failure ApiResult so
 * it never escapes to the caller.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.datasource.RequestDataSource
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger

class RoomDetailDataSource(scope: CoroutineScope) : RequestDataSource<EnterRequest, RoomDetail>(scope) {

    private val api: DetailApi by lazy(DetailApiFactory)

    override fun getData(): suspend (EnterRequest) -> ApiResult<RoomDetail> = { request: EnterRequest ->
        try {
            loadNormal(request)
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.failure(CMNetworkIOException(e))
        }
    }

    private suspend fun loadNormal(request: EnterRequest): ApiResult<RoomDetail> {
        AppLogger.log("tester", "start to fetch RoomDetail")
        val timestamp = System.currentTimeMillis()
        val roomNo = request.liveRoomNo
        // The cached detail is returned only when its room number equals the request's; otherwise
        // the room is fetched over the network.
        if (request.cachedDetail != null && request.cachedDetail?.liveRoomNo == roomNo) {
            return ApiResult.success(request.cachedDetail!!)
        }
        val params = mapOf("liveRoomNo" to roomNo, "timestamp" to timestamp, "pubYunXin" to true)
        val result = loadAsync { api.getRoom(params) }.await()
        AppLogger.log("tester", "roomDetailFetchSucc")
        val dataRaw = result.data
        return if (result.isSuccess && dataRaw != null) {
            // Overwrites the room number from the response with the requested one.
            dataRaw.liveRoomNo = request.liveRoomNo
            ApiResult.success(dataRaw)
        } else {
            // A result that reports success but has null data also ends up in this branch.
            ApiResult.copyOf(result)
        }
    }
}
