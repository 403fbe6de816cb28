/*
 * Supplies limit/offset pages of person items. As written, every load returns a success holding an
 * empty list.
 */
package com.netease.bae.profile.person.vm

import com.netease.bae.profile.person.meta.IPersonItem
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.PagedResult
import unnamed.PagedResponse

class PersonItemPageSource(param: String, scope: CoroutineScope) :
    LimitOffsetFactory<String, IPersonItem>(param, scope) {

    /**
     * Neither param nor pageData is read. Each call wraps a new empty ArrayList in a successful
     * ApiResult.
     */
    override suspend fun loadData(param: String, pageData: PageData): PagedResponse<IPersonItem> {
        return PagedResult(ApiResult.success(ArrayList()))
    }
}
