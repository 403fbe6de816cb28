/*
 * Loads a team member's detail by calling two UserDetailApi endpoints, one for the user detail and
 * one for team info, and merges both payloads into one TeamUserDetailMeta that is delivered as
 * LiveData of Resource keyed by the request meta. The api instance is built lazily on the first
 * request. The merged result counts as success only when both calls succeed with non-null data;
 * otherwise one failure is reported.
 */
package com.netease.bae.message.impl.userdetail.repo

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta
import com.netease.bae.message.impl.userdetail.meta.UserInfoRequestMeta
import com.netease.bae.message.impl.userdetail.vm.UserDetailApi
import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.Resource

class TeamUserDetailRepo(
    scope: CoroutineContextHolder
) : BaseDataSource<UserInfoRequestMeta, TeamUserDetailMeta>(scope) {

    // Falls back to the plain Retrofit instance when the preferred factory cannot create the api.
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()

        runCatching {
            RetrofitFactory.getQuickRetrofit()
                .create(retrofit, UserDetailApi::class.java)
        }.getOrElse {
            retrofit.create(UserDetailApi::class.java)
        }
    }

    fun request(
        meta: UserInfoRequestMeta
    ): LiveData<Resource<UserInfoRequestMeta, TeamUserDetailMeta>> {
        return loadLiveData(meta) {
            // Both loaders are created before either is awaited, so the second call does not wait
            // for the first one's result.
            val userDetailLoader = loadAsync { api.userDetail(meta.toDetailMap()) }
            val extInfoLoader = loadAsync { api.userTeamInfo(meta.toExtraMap()) }

            val detailResult = userDetailLoader.await()
            val extResult = extInfoLoader.await()

            val profile = detailResult.data
            val teamExt = extResult.data
            // Example: if the detail succeeds but team info comes back with null data, the whole
            // request fails even though one half loaded.
            if (detailResult.isSuccess && profile != null && extResult.isSuccess && teamExt != null) {
                ApiResult.success(
                    TeamUserDetailMeta(profile, teamExt)
                )
            } else {
                // The detail call's exception is preferred; the team info exception is used only
                // when the detail call has none.
                ApiResult.failure(
                    CMNetworkIOException(detailResult.exception ?: extResult.exception)
                )
            }
        }
    }

}
