/*
 * Loads a user's room and live status by starting two API calls together and merging their results
 * into one UserRoomAndInLivingInfo. getUserRoomData runs the load through switchRequest and
 * simpleLiveData keyed by the user id, and consumers read the results from the mediator.
 */
package com.netease.bae.profile.person.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.person.PersonApi
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class UserRoomInfoDataSource(scope: CoroutineScope) :
    MediatorDataSource<Resource<String, UserRoomAndInLivingInfo>>(scope) {

    /**
     * Creates the service through the quick Retrofit wrapper around the app Retrofit. If that
     * throws, it falls back to the plain app Retrofit. It is built once, on first use.
     */
    private val personApi: PersonApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, PersonApi::class.java)
        }.getOrElse { retrofit.create(PersonApi::class.java) }
    }

    fun getUserRoomData(userId: String): LiveData<Resource<String, UserRoomAndInLivingInfo>> {
        return switchRequest {
            simpleLiveData(userId) {
                loadData(userId) {
                    // 获取房间信息
                    val classicRoomAsync = loadAsync {
                        personApi.getMyLiveRooms(userId)
                    }
                    // 获取直播状态
                    val livingAsync = loadAsync {
                        personApi.getUserLivingInfo(userId)
                    }
                    // Both calls were started before this await, so the two waits overlap. A null
                    // response or null data leaves room null.
                    val livingRoomsInfo = classicRoomAsync.await()?.data
                    // 取最后一个 roomType 为 20 的房间
                    val room = livingRoomsInfo?.rooms?.findLast { room ->
                        room.roomType == 20
                    }
                    val livingInfo = livingAsync.await()?.data
                    // Reports success whenever both awaits return, even with parts missing. For
                    // example, no type-20 room and null living info yields an object with both
                    // fields null.
                    ApiResult.success(UserRoomAndInLivingInfo(livingInfo, room))
                }
            }
        }
    }
}
