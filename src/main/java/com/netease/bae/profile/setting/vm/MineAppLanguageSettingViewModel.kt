/*
 * Loads recommended-language data through a lazily built LanguageService and hands it to a listing
 * repository that turns it into settings rows. queryLive starts the fetch through dataSource, and
 * createListingFactory supplies the RcmdLanguageListingVm that maps a given RcmdLanguageVo into
 * AppLanguageSettingUiMeta items. The fetch and the listing are separate steps: the view model
 * itself does not pass the fetched value to the repository.
 */
package com.netease.bae.profile.setting.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.meta.RcmdLanguageVo
import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta
import com.netease.cloudmusic.datasource.lazyDataSource
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.Resource

class MineAppLanguageSettingViewModel : ListingViewModel<RcmdLanguageVo, AppLanguageSettingUiMeta>() {

    private val service: LanguageService by lazy {
        // Prefer the quick factory, fall back to the plain Retrofit instance if it fails
        RetrofitFactory.getAppRetrofit().run {
            try {
                RetrofitFactory.getQuickRetrofit().create(this, LanguageService::class.java)
            } catch (t: Throwable) {
                create(LanguageService::class.java)
            }
        }
    }

    /**
     * The data source is bound to viewModelScope, so its work is tied to this view model's
     * lifetime.
     */
    val dataSource by viewModelScope.lazyDataSource<Any, RcmdLanguageVo> {
        service.queryRCMD()
    }

    override fun createListingFactory(): ListingRepository<RcmdLanguageVo, AppLanguageSettingUiMeta> {
        // The repository runs in the same viewModelScope as the fetch.
        return RcmdLanguageListingVm(viewModelScope)
    }

    fun queryLive(): LiveData<Resource<Any, RcmdLanguageVo>> {
        return dataSource.load("")
    }
}
