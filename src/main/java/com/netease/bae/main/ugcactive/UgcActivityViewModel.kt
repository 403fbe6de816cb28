/*
 * Provides the API service lazily and exposes a data source that sends each request meta as a
 * query-map call on viewModelScope.
 */
package com.netease.bae.main.ugcactive

import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSource
import com.netease.cloudmusic.datasource.createDataSource
import unnamed.BaseViewModel

class UgcActivityViewModel : BaseViewModel() {

    private val api: UgcActivityApi by lazy {
        val realRetrofit = RetrofitFactory.getAppRetrofit()

        // If the factory's createService extension throws, the service is created with plain
        // Retrofit create on the same instance.
        runCatching {
            with(RetrofitFactory) { realRetrofit.createService(UgcActivityApi::class.java) }
        }.getOrElse {
            realRetrofit.create(UgcActivityApi::class.java)
        }
    }

    val dataSource: DataSource<UgcActivityRequestMeta, UgcActivityResultMeta> by createDataSource(viewModelScope) {
        api.checkNeedShowDialog(it.toMap())
    }
}
