/*
 * Turns the ban-info request into LiveData of Resource, running it in the scope it is given.
 */
package com.netease.bae.user.ban.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.ban.meta.UserBanInfo
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class BannedDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, UserBanInfo>>(scope) {
    /**
     * The quick Retrofit factory is tried first. If creating the service throws, the plain app
     * Retrofit instance is used.
     */
    private val banApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, BanApi::class.java)
        }.getOrElse {
            retrofit.create(BanApi::class.java)
        }
    }

    /**
     * The uid only keys the request. The API call itself sends no form fields.
     */
    fun loadBanInfo(uid: String): LiveData<Resource<String, UserBanInfo>> = switchRequest {
        simpleLiveData(uid) {
            loadData(uid) {
                banApi.banInfo(emptyMap())
            }
        }
    }
}
