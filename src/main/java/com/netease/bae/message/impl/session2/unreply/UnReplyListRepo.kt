/*
 * Supplies the paged listing of unreplied sessions. createMeta wraps a fresh UnReplyListDataSource
 * through PagingUtils.createListing, and each loadData call fetches sessions from the ISessionHost
 * service found through ServiceLocator. The sessions come back as one successful page wrapped in a
 * NewListWrapper.
 */
package com.netease.bae.message.impl.session2.unreply

import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.SessionViewMeta
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.NewListWrapper
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils
import unnamed.ServiceLocator

class UnReplyListRepo(scope: CoroutineContextHolder) : ListingRepository<Any, SessionViewMeta>(scope) {

    class UnReplyListDataSource(scope: CoroutineContextHolder) :
        LimitOffsetFactory<Any?, SessionViewMeta>("", scope) {

        /**
         * Ignores param and pageData: each call returns the whole list from loadUnReplyPaged,
         * wrapped as a success.
         */
        override suspend fun loadData(
            param: Any?,
            pageData: PageData
        ): PagedResponse<SessionViewMeta> {
            val result = ServiceLocator.instance.getService(ISessionHost::class.java)
                .loadUnReplyPaged().toMutableList<SessionViewMeta>()

            return PagedResult(ApiResult.success(NewListWrapper<SessionViewMeta>().apply {
                setRecords(result)
            }))
        }
    }

    /**
     * param is unused; each listing gets a new data source bound to this repository's scope.
     */
    override fun createMeta(param: Any): ListingMeta<SessionViewMeta> {
        return PagingUtils.createListing(UnReplyListDataSource(scope))
    }

}
