/*
 * Loads a live room's detail for an enter request. It either reuses a cached detail for the same
 * room or starts six API calls and merges their results into one RoomDetail. load wraps loadNormal
 * in switchRequest and simpleLiveData, so callers observe a Resource keyed by the request. A
 * merged detail also pushes any language map into the LanguageMapHolder service.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.language.LanguageApi
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.onlineList.AdminApi
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.LanguageMapHolder
import unnamed.LanguageKeys
import unnamed.Resource
import unnamed.RetrofitProvider
import unnamed.ServiceLocator

class DetailDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<EnterRequest, RoomDetail>>(scope) {


    /**
     * Each API is created only on first use, from the shared Retrofit instance.
     */
    private val detailApi by lazy { RetrofitProvider.getRetrofit().create(DetailApi::class.java) }
    private val adminApi by lazy { RetrofitProvider.getRetrofit().create(AdminApi::class.java) }
    private val languageApi by lazy { RetrofitProvider.getRetrofit().create(LanguageApi::class.java) }

    private suspend fun loadNormal(request: EnterRequest): ApiResult<RoomDetail> {
        // One timestamp is shared by getRoom and enter, so both requests carry the same value.
        val timestamp = System.currentTimeMillis()

        val liveRoomNo = request.liveRoomNo

        // reuse the cached detail when it belongs to the same room
        val cachedData = request.cachedDetail
        // A cached detail for a different room number is ignored and the network path runs
        // instead.
        if (cachedData != null && cachedData.liveRoomNo == liveRoomNo) {
            return ApiResult.success(cachedData)
        }

        // start requests
        val detailResult =
            loadAsync { detailApi.getRoom(mapOf("liveRoomNo" to liveRoomNo, "timestamp" to timestamp, "pubYunXin" to true)) }
        val syncResult = loadAsync { detailApi.sync(mapOf("liveRoomNo" to liveRoomNo)) }
        val bizSyncResult = loadAsync { detailApi.bizSync(mapOf("liveRoomNo" to liveRoomNo)) }
        val enterResult = loadAsync {
            detailApi.enter(
                mapOf(
                    "liveRoomNo" to liveRoomNo,
                    "timestamp" to timestamp,
                    "sourceUserId" to request.sourceUserId,
                    "token" to request.token,
                    "pubYunXin" to true
                )
            )
        }
        val adminListResult = loadAsync { adminApi.getAdminList(liveRoomNo) }
        val languageResult = loadAsync {
            val jsonStr = JSON.toJSONString(LanguageKeys.getKeys())
            languageApi.getLanguage(jsonStr)
        }

        // wait for result
        val detailData = detailResult.await()
        val syncData = syncResult.await()
        val bizSyncData = bizSyncResult.await()
        val enterData = enterResult.await()
        val adminList = adminListResult.await()
        val languageData = languageResult.await()

        // deal result
        val data = detailData.data

        // Only detail and enter decide success. The sync, bizSync, admin and language results are
        // attached even when their data is null, so their failures never fail the load.
        val result: ApiResult<RoomDetail> = if (detailData.isSuccess && enterData.isSuccess && enterData.code != -1 && data != null) {
            data.liveRoomNo = request.liveRoomNo
            data.dynamic = syncData.data
            data.bizDynamic = bizSyncData.data
            data.relation = enterData.data
            data.adminList = adminList.data
            data.languageMap = languageData.data
            languageData.data?.let { content -> ServiceLocator.getService(LanguageMapHolder::class.java).updateContent(content) }
            ApiResult.success(data)
        } else if (enterData?.isSuccess == true) {
            ApiResult.copyOf(detailData)
        } else if (!enterData.isSuccess) {
            // An enter failure becomes code 400 with enter's message, or an empty string if it has
            // none, plus its exception.
            ApiResult(400, enterData.message ?: "", enterData.exception)
        } else {
            ApiResult.failure(CMNetworkIOException(Throwable()))
        }

        return result
    }

    /**
     * loadData turns loadNormal's ApiResult into the Resource that the returned LiveData emits for
     * this request.
     */
    fun load(request: EnterRequest): LiveData<Resource<EnterRequest, RoomDetail>> {
        return switchRequest {
            simpleLiveData(request) { loadData(request) { loadNormal(request) } }
        }
    }
}
