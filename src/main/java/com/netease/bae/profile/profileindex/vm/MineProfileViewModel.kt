package com.netease.bae.profile.profileindex.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.profileindex.datasource.BindInviteCodeDataSource
import com.netease.bae.profile.profileindex.datasource.MineDetailDataSource
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.profile.profileindex.meta.VDrawInfo
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.ListingViewModel
import unnamed.ReloadThrottle

/**
 * Drives the profile screen. MineProfileSource builds the listing sections, while separate data
 * sources fetch profile details, bind invite codes and look up tax discounts. Every data source
 * runs in viewModelScope and is created only on first use. refreshTimer is built with 30000 and
 * refreshProfiles as its action, so profile reloads go through that ReloadThrottle.
 */
class MineProfileViewModel : ListingViewModel<String, MineProfileUiMeta>() {
    /**
     * Tries the quick Retrofit factory against the app Retrofit instance first. If that throws, it
     * falls back to a plain create on the app instance.
     */
    private val service by lazy {
        RetrofitFactory.getAppRetrofit().run {
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(this, MineProfileService::class.java)
            }.getOrElse {
                create(MineProfileService::class.java)
            }
        }
    }

    val profileDataSource by lazy {
        MineDetailDataSource(viewModelScope)
    }

    val refreshTimer = ReloadThrottle(30000) {
        refreshProfiles()
    }

    val discountDataSource by lazy {
        BindInviteCodeDataSource(viewModelScope)
    }

    /**
     * Each request takes an invite code and calls getTaxDiscount with it on the shared service.
     */
    private val taxDiscountDataSource = DataSourceFactory.lazyDataSource(viewModelScope) { inviteCode: String ->
        service.getTaxDiscount(inviteCode)
    }

    private val drawInfoData = MutableLiveData<VDrawInfo>()
    private val drawInfo: LiveData<VDrawInfo> = drawInfoData

    override fun createListingFactory() = MineProfileSource(viewModelScope)

    fun submitCode(code: String) {
        discountDataSource.bindInviteCode(code)
    }

    fun refreshProfiles() {
        profileDataSource.fetchDetail()
    }

    fun buildProfileList(profile: Profile, data: MineProfileUiMeta): List<MineProfileUiMeta> {
        // The cast assumes the listing factory is the MineProfileSource returned by
        // createListingFactory.
        return getListingFactory<MineProfileSource>().buildSections(profile, data)
    }
}
