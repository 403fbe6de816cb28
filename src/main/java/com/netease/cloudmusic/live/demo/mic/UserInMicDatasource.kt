/*
 * Fetches one user's mic information as LiveData. queueUserInMicInfo gives a provider to
 * switchRequest, and the provider builds a LiveData keyed by the user id whose loader calls
 * userInMicInfo. The API uses the same lazy quick-factory fallback as PartyMicDatasource. Unlike
 * that class, results are passed through without mapping, and the Resource's first type is String.
 */
package com.netease.cloudmusic.live.demo.mic

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UserInMicDatasource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<String, UserInMicInfo>>(scope) {

    // Falls back to the plain Retrofit instance when the quick factory fails
    private val partyMicApi by lazy {
        val originalRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(originalRetrofit, PartyMicInterface::class.java)
        }.getOrElse {
            originalRetrofit.create(PartyMicInterface::class.java)
        }
    }

    fun queueUserInMicInfo(
        userid: String
    ): LiveData<Resource<String, UserInMicInfo>> {
        return switchRequest(
            request = UserInMicLiveDataProvider(userid = userid, datasource = this)
        )
    }

    private class UserInMicLiveDataProvider(
        private val userid: String,
        private val datasource: UserInMicDatasource
    ) : () -> LiveData<Resource<String, UserInMicInfo>> {
        override fun `invoke`(): LiveData<Resource<String, UserInMicInfo>> {
            // The request is keyed by the user id, and the API response goes to loadData
            // unchanged.
            return simpleLiveData(userid) {
                datasource.loadData(userid) {
                    datasource.partyMicApi.userInMicInfo(userid)
                }
            }
        }
    }
}
