/*
 * Builds a paged listing for a given RcmdLanguageVo by wrapping a new RcmdLanguageDataSource in
 * PagingUtils.createListing.
 */
package com.netease.bae.profile.setting.vm

import com.netease.bae.profile.meta.RcmdLanguageVo
import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.LanguageSettingMapper
import unnamed.ListingRepository
import unnamed.PagingUtils

class RcmdLanguageListingVm(scope: CoroutineScope) : ListingRepository<RcmdLanguageVo, AppLanguageSettingUiMeta>(scope) {
    private val defaultRequest by lazy { LanguageSettingMapper(RcmdLanguageVo()) }
    override fun createMeta(param: RcmdLanguageVo): ListingMeta<AppLanguageSettingUiMeta> {
        // Each call creates a fresh data source for param that shares this repository's scope.
        return PagingUtils.createListing(RcmdLanguageDataSource(param, scope))
    }
}
