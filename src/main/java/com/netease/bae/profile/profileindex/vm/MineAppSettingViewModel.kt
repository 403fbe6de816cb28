/*
 * Listing ViewModel whose list comes from AppSettingSource, and which also exposes a
 * push-login-bind request.
 */
package com.netease.bae.profile.profileindex.vm

import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.bae.user.i.bind.AccountApi
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.ListingRepository
import unnamed.ListingViewModel

class MineAppSettingViewModel : ListingViewModel<Any, AppSettingUiMeta>() {

    /**
     * Built on first use, preferring the quick Retrofit instance and falling back to the plain app
     * instance on any Throwable.
     */
    private val accountApi: AccountApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, AccountApi::class.java)
        } catch (e: Throwable) {
            retrofit.create(AccountApi::class.java)
        }
    }

    /**
     * The String parameter is ignored; every load calls pushLoginBind.
     */
    private val pushBindSource by DataSourceFactory.lazyDataSource(viewModelScope) { _: String ->
        accountApi.pushLoginBind()
    }

    /**
     * A getter, so each read calls load("") again instead of returning a stored result.
     */
    val pushBindResult
        get() = pushBindSource.load("")

    override fun createListingFactory(): ListingRepository<Any, AppSettingUiMeta> {
        return AppSettingSource(viewModelScope)
    }
}
