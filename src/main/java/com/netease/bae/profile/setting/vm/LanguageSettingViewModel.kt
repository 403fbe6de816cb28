/*
 * Backs the language settings screen with a ProfileLanguageListing built on viewModelScope. It
 * also holds two data sources, each created on first access and then kept for the life of the view
 * model.
 */
package com.netease.bae.profile.setting.vm

import androidx.lifecycle.viewModelScope
import com.netease.bae.profile.meta.ProfileLanguage
import unnamed.ListingRepository
import unnamed.ListingViewModel

class LanguageSettingViewModel: ListingViewModel<Any, ProfileLanguage>() {
    override fun createListingFactory(): ListingRepository<Any, ProfileLanguage> {
        return ProfileLanguageListing(viewModelScope)
    }

    private val profileSourceLazy = lazy { MineLanguageQueryDataSource(viewModelScope) }

    val profileSource get() = profileSourceLazy.value

    private val unrestrictedSourceLazy = lazy { MineLanguageModifyDataSource(viewModelScope) }

    val unrestrictedSource get() = unrestrictedSourceLazy.value

}
