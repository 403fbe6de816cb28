/*
 * Loads TV wall data from the live-room API as LiveData of a Resource keyed by a Boolean. The
 * isNotice flag picks one of two query maps. Every call on this instance shares the lazily built
 * API client.
 */
package com.netease.cloudmusic.live.demo.liveroom.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class TvWallDataSource constructor(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Boolean, TvWallData>>(scope) {
    // Falls back to the plain app Retrofit instance if the quick factory fails
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(
                retrofit,
                LiveRoomApi::class.java
            )
        }.getOrElse { retrofit.create(LiveRoomApi::class.java) }
    }

    fun getTvWalls(timestamp: Long, isNotice: Boolean): LiveData<Resource<Boolean, TvWallData>> {
        return switchRequest {
            // isNotice is the key here and in loadData, which matches the Boolean key type of the
            // Resource.
            simpleLiveData(isNotice) {
                loadData(isNotice) {
                    // When isNotice is true, only the given timestamp is sent. When it is false,
                    // the timestamp is ignored and a fixed query is sent instead: limit 10, type 2
                    // and transToRotationMsg true. Both maps set needTvWallList to false.
                    api.getTvWall(if (isNotice) {
                        mapOf(
                            "timestamp" to timestamp,
                            "needTvWallList" to false
                        )
                    } else {
                        mapOf(
                            "needTvWallList" to false,
                            "limit" to 10,
                            "transToRotationMsg" to true,
                            "type" to 2
                        )
                    })
                }
            }
        }
    }
}
