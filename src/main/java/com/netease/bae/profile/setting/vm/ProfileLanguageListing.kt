/*
 * Lists every language in Language.map and flags the one whose android code equals the current
 * Language.language. The repository passes its data source to PagingUtils.createListing, and that
 * source builds the list from memory on each load.
 */
package com.netease.bae.profile.setting.vm

import com.netease.appservice.language.Language
import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

class ProfileLanguageListing(scope: CoroutineScope):
    ListingRepository<Any, ProfileLanguage>(scope) {
    override fun createMeta(param: Any): ListingMeta<ProfileLanguage> {
        return PagingUtils.createListing(ProfileLanguageDataSource(param, scope))
    }

    class ProfileLanguageDataSource(
        param: Any,
        scope: CoroutineScope
    ) : LimitOffsetFactory<Any, ProfileLanguage>(param, scope) {
        override suspend fun loadData(param: Any, pageData: PageData): PagedResponse<ProfileLanguage> {
            val language = Language.language
            val languages = Language.map.values.map {
                // The third argument is the android code, whereas UnrestrictedLanguageListing
                // passes the server code.
                ProfileLanguage(it.name, language == it.android, it.android)
            }
            // pageData is ignored, so every page request returns the full list as a success.
            return PagedResult(ApiResult.success(languages))
        }

    }

}
