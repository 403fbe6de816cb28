/*
 * Loads a user's detail for a room by running up to three network calls concurrently inside load,
 * keyed by the room id. The profile and cottage requests always run, while the admin list is
 * fetched only when the caller passes isAdmin. Each API client is built lazily on first use, so
 * its Retrofit setup happens once per data source.
 */
package com.netease.cloudmusic.live.demo.room.info

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoApi
import com.netease.cloudmusic.live.demo.room.onlineList.Admin
import com.netease.cloudmusic.live.demo.room.onlineList.AdminApi
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.async
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UserDetailDataSource(
    scope: CoroutineContextHolder,
) : BaseDataSource<Long, UserDetail>(scope) {

    /**
     * Tries the quick Retrofit factory first; if creating the client through it throws, this falls
     * back to a plain client from the app Retrofit. The other two APIs follow the same pattern.
     */
    private val userDetailApi by lazy {
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, UserDetailApi::class.java)
            }.getOrElse {
                retrofit.create(UserDetailApi::class.java)
            }
        }
    }

    private val adminApi by lazy {
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, AdminApi::class.java)
            }.getOrElse {
                retrofit.create(AdminApi::class.java)
            }
        }
    }

    private val cpCottageInfoApi by lazy {
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, CpCottageInfoApi::class.java)
            }.getOrElse {
                retrofit.create(CpCottageInfoApi::class.java)
            }
        }
    }

    fun getUserDetail(isAdmin: Boolean, roomId: Long, userId: String): LiveData<Resource<Long, UserDetail>> {
        return load(roomId) {
            val userDetailResult = async { userDetailApi.userDetail(mapOf("source" to "room", "userId" to userId)) }
            val adminListResult = if (isAdmin) {
                async { adminApi.getAdminList(roomId) }
            } else null

            val cpCottageResult = async { cpCottageInfoApi.getCpCottageInfo(mapOf("targetUserId" to userId)) }

            // All requests have already started before the first await, so the total wait is the
            // slowest call rather than the sum of all three.
            val userDetail = userDetailResult.await()
            val adminList = adminListResult?.await()
            val cpCottage = cpCottageResult.await()

            // cottage info is only attached when it is enabled
            val cpCottageInfo = cpCottage.data.takeIf { it?.enable == true }
            if (!isAdmin) {
                // Non-admins get a success with an empty Admin list, so a cottage failure alone
                // never fails the load.
                ApiResult.success(UserDetail(userDetail.data!!, Admin(arrayListOf()), cpCottageInfo))
            } else {
                if (userDetail.isSuccess && adminList?.isSuccess == true && userDetail.data != null && adminList.data != null) {
                    ApiResult.success(UserDetail(userDetail.data!!, adminList.data, cpCottageInfo))
                } else {
                    // The exception is the first non-null one in the order profile, admin list,
                    // cottage; a cottage error only surfaces when the other two report none.
                    ApiResult.failure(
                        CMNetworkIOException(
                            userDetail.exception ?: adminList?.exception
                            ?: cpCottage.exception
                        )
                    )
                }
            }
        }
    }
}
