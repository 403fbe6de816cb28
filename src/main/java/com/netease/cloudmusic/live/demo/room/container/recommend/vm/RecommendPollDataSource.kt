/*
 * Polls the recommended-live list and exposes it as LiveData of a Resource keyed by a room number,
 * through MediatorDataSource's switchRequest. The Retrofit API is built lazily on first use.
 */
package com.netease.cloudmusic.live.demo.room.container.recommend.vm

import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.room.container.recommend.meta.RecommendLive
import unnamed.CoroutineContextHolder
import unnamed.RetrofitProvider
import unnamed.Resource

class RecommendPollDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Long, KtListWallWrapper<RecommendLive>>>(scope) {

    private val api by lazy { RetrofitProvider.getRetrofit().create(RoomRecommendApi::class.java) }

    fun observePoll(liveRoomNo: Long): LiveData<Resource<Long, KtListWallWrapper<RecommendLive>>> {
        return switchRequest {
            simpleLiveData(liveRoomNo) {
                loadData(liveRoomNo) {
                    // The page descriptor is fixed, so every poll sends the same page. liveRoomNo
                    // only keys the result and is not sent.
                    val data = PageData(0, 1, 30, "0")
                    // fastjson turns the descriptor into a JSON string, which is posted as the
                    // single form field "page".
                    api.polling(mapOf("page" to JSON.toJSONString(data)))
                }
            }
        }
    }
}
