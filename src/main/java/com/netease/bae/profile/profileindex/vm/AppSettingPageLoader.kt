/*
 * Supplies the app settings list as a single page: both the listing parameter and the paging data
 * are ignored.
 */
package com.netease.bae.profile.profileindex.vm

import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.AppSettingsProvider
import unnamed.CoroutineContextHolder
import unnamed.PagedResponse
import unnamed.PagedResult

class AppSettingPageLoader(param: Any, scope: CoroutineContextHolder) :
    LimitOffsetFactory<Any, AppSettingUiMeta>(param, scope) {
    override suspend fun loadData(param: Any, pageData: PageData): PagedResponse<AppSettingUiMeta> {
        // Every page request gets the same full list from a new provider, wrapped as a success;
        // this method does not catch exceptions from the provider.
        return PagedResult(ApiResult.success(AppSettingsProvider().getAppSettings()))
    }

}
