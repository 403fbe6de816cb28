/*
 * Builds the recommended-language list, with a localized unrestricted entry first and then every
 * language in Language.map. The selected entry follows the recommended language read from Session
 * when createMeta runs, and each item carries its server code. The data source returns this
 * in-memory list whole on every load and ignores pageData.
 */
package com.netease.bae.profile.setting.vm

import com.netease.appservice.language.Language
import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.live.ilanguage.LanguageItem
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils
import unnamed.StringResourceIds3

class UnrestrictedLanguageListing(scope: CoroutineScope):
    ListingRepository<Any, ProfileLanguage>(scope) {
    override fun createMeta(param: Any): ListingMeta<ProfileLanguage> {
        val list = mutableListOf<LanguageItem>()
        val unrestricted = ApplicationWrapper.getInstance().getString(StringResourceIds3.common_unrestricted)
        // Only the display name is set here, and this entry always sits at index 0.
        list.add(LanguageItem("", "", "", unrestricted))
        Language.map.values.forEach {
            list.add(it)
        }
        // Session's value is captured once per createMeta, so this source keeps it even if Session
        // changes later.
        return PagingUtils.createListing(
            UnrestrictedLanguageDataSource(
                param,
                list,
                Session.getRecommendLanguage(),
                scope
            )
        )
    }

    class UnrestrictedLanguageDataSource(
        param: Any,
        private val list: List<LanguageItem>,
        private val language: String,
        scope: CoroutineScope
    ) : LimitOffsetFactory<Any, ProfileLanguage>(param, scope) {
        override suspend fun loadData(param: Any, pageData: PageData): PagedResponse<ProfileLanguage> {
            val languages = list.map {
                // Selected when the stored language equals the item's android code.
                ProfileLanguage(it.name, language == it.android, it.server)
            }
            return PagedResult(ApiResult.success(languages))
        }

    }

}
