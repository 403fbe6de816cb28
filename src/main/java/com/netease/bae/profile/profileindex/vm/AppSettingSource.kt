/*
 * Listing repository whose meta comes from handing a new AppSettingPageLoader, built with the same
 * parameter and scope, to PagingUtils.createListing.
 */
package com.netease.bae.profile.profileindex.vm

import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagingUtils

class AppSettingSource(scope: CoroutineContextHolder) :
    ListingRepository<Any, AppSettingUiMeta>(scope) {
    override fun createMeta(param: Any): ListingMeta<AppSettingUiMeta> {
        return PagingUtils.createListing(AppSettingPageLoader(param, scope))
    }
}
