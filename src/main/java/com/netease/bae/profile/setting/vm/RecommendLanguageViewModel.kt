/*
 * Backs the recommended-language screen. The list comes from UnrestrictedLanguageListing, and two
 * data sources call LanguageService: one reads the recommendation and one updates it. Both share a
 * single service instance, built lazily on first use.
 */
package com.netease.bae.profile.setting.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.bae.profile.meta.RcmdLanguageVo
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.datasource.dataSourceOf
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.Resource

class RecommendLanguageViewModel: ListingViewModel<Any, ProfileLanguage>() {
    override fun createListingFactory(): ListingRepository<Any, ProfileLanguage> {
        return UnrestrictedLanguageListing(viewModelScope)
    }

    // Falls back to a plain Retrofit service when the service creator fails
    private val languageServiceLazy = lazy {
        // Fetched before runCatching because both the preferred creator and the fallback need this
        // instance.
        val retrofit = RetrofitFactory.getRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, LanguageService::class.java)
        }.getOrElse { retrofit.create(LanguageService::class.java) }
    }
    private val languageService by languageServiceLazy

    private val recommendSourceLazy = dataSourceOf<Any, RcmdLanguageVo>(viewModelScope) {
        languageService.queryRCMD()
    }

    val queryRcmdSource: DataSourceResult<Any, RcmdLanguageVo> get() = recommendSourceLazy.value

    /**
     * The load key is not passed to queryRCMD, so every call sends the same request.
     */
    fun observeRecommendLanguage(): LiveData<Resource<Any, RcmdLanguageVo>> = queryRcmdSource.load("")

    private val updateSourceLazy = dataSourceOf<String, Any>(viewModelScope) { language ->
        languageService.updateRCMD(language)
    }

    val updateRcmdSource: DataSourceResult<String, Any> get() = updateSourceLazy.value

    /**
     * The language string is both the load key and the value sent to updateRCMD.
     */
    fun observeUpdateByLanguage(language: String): LiveData<Resource<String, Any>> =
        updateRcmdSource.load(language)

}
