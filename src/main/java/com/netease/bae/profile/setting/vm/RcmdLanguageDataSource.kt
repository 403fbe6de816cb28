/*
 * Supplies the recommended-language list as one page built locally from an RcmdLanguageVo, with no
 * network call.
 */
package com.netease.bae.profile.setting.vm

import com.netease.bae.profile.meta.RcmdLanguageVo
import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.LanguageSettingMapper
import unnamed.PagedResponse
import unnamed.PagedResult

class RcmdLanguageDataSource(vo: RcmdLanguageVo, scope: CoroutineScope) :
    LimitOffsetFactory<RcmdLanguageVo, AppLanguageSettingUiMeta>(vo, scope) {

    /**
     * pageData is ignored, so every page request returns the same full item list, which
     * LanguageSettingMapper builds from param and which is wrapped as a successful result.
     */
    override suspend fun loadData(param: RcmdLanguageVo, pageData: PageData): PagedResponse<AppLanguageSettingUiMeta> {
        return PagedResult(ApiResult.success(LanguageSettingMapper(param).buildItems(param)))
    }
}
