/*
 * Changes a live room's lock type through RoomSettingApi.switchLock and returns LiveData of a
 * Resource typed by the LockTypeRequest. It follows the same path as the free-mode source: a
 * lazily built API, then switchRequest wrapping simpleLiveData and loadData, with the request
 * reduced to a parameter map.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.LockTypeRequest
import unnamed.Resource

class RoomLockTypeDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<LockTypeRequest, Any>>(scope) {

    /**
     * Each instance builds its own service on first access; runCatching catches any Throwable from
     * the quick service creator, not only exceptions.
     */
    private val api: RoomSettingApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to a plain Retrofit service if the service creator fails
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, RoomSettingApi::class.java)
        }.getOrElse {
            retrofit.create(RoomSettingApi::class.java)
        }
    }

    fun switchLockType(request: LockTypeRequest): LiveData<Resource<LockTypeRequest, Any>> {
        return switchRequest({
            simpleLiveData(request) {
                loadData(request) {
                    // The map carries exactly two entries, liveRoomNo and lockType, and no other
                    // field of the request.
                    val param = mapOf(
                        "liveRoomNo" to request.liveRoomNo,
                        "lockType" to request.lockType
                    )
                    api.switchLock(param)
                }
            }
        })
    }

}
