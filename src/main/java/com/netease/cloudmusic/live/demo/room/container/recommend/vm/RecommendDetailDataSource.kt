/*
 * Fetches room details for a list of room numbers and exposes them as LiveData of a Resource keyed
 * by the request. The Retrofit API is created lazily on first use. Each call goes through
 * MediatorDataSource's switchRequest.
 */
package com.netease.cloudmusic.live.demo.room.container.recommend.vm

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.room.container.recommend.meta.RecommendRequest
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import unnamed.CoroutineContextHolder
import unnamed.RetrofitProvider
import unnamed.Resource

class RecommendDetailDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<RecommendRequest, List<RoomDetail>>>(scope) {

    private val api by lazy { RetrofitProvider.getRetrofit().create(RoomRecommendApi::class.java) }

    fun loadDetails(request: RecommendRequest): LiveData<Resource<RecommendRequest, List<RoomDetail>>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // The room number list is sent under the form field "liveRoomNos".
                    api.query(mapOf("liveRoomNos" to request.roomNos))
                }
            }
        }
    }
}
