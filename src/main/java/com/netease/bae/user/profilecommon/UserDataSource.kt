/*
 * Loads a user's Profile through UserApi, either as a direct suspend call that returns ApiResult
 * or as LiveData of Resource keyed by the "userId" parameter; both paths share one UserApi created
 * on first use.
 */
package com.netease.bae.user.profilecommon

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UserDataSource(scope: CoroutineContextHolder): MediatorDataSource<Resource<String, Profile>>(scope) {

    suspend fun fetchUserDetail(params: Map<String, String>): ApiResult<Profile> {
        return api.userDetail(params)
    }

    fun fetchDetail(params: Map<String, String>): LiveData<Resource<String, Profile>> {
        // A missing "userId" becomes the empty string, so such requests share the key "". The full
        // params map is still sent to the API.
        val userId = params["userId"] ?: ""
        return switchRequest {
            simpleLiveData(userId) {
                loadData(userId) {
                    api.userDetail(params)
                }
            }
        }
    }

    /**
     * Built on first access and then kept for this instance, so the retrofit lookup runs at most
     * once per data source.
     */
    private val api by lazy (UserDetailApiProvider)

    // Prefers the quick retrofit factory and falls back to the plain app retrofit on failure.
    private object UserDetailApiProvider : () -> UserApi {

        override fun invoke(): UserApi {
            // Fetched outside runCatching, so an exception here is not caught. The fallback branch
            // reuses this same instance.
            val retrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java)
            }.getOrElse {
                retrofit.create(UserApi::class.java)
            }
        }

    }


}
