/*
 * Supplies the paged intimacy contact list for IntimacyPageViewModel. createMeta wraps a
 * limit-offset data source in a listing, and each load asks the session host for 20 contacts
 * starting at the view model's intimacy cursor, then stores the returned nextPageToken back into
 * that cursor. Resetting the page clears the cursor. The cursor lives on the view model, so paging
 * here and the view model's own refresh path read and write the same value.
 */
package com.netease.bae.message.impl.session.intimacy.vm

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import kotlinx.coroutines.CoroutineScope
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagingUtils
import unnamed.ServiceLocator
import unnamed.SessionStatusLogger
import unnamed.SingleSessionViewMetaConverter

class IntimacyPageRepo(val vm: IntimacyPageViewModel) :
    ListingRepository<String, SingleSessionViewMeta>(
        vm.viewModelScope
    ) {

    /**
     * The service lookup runs on the first use of sessionHost, not when the repo is built.
     */
    private val sessionHostLazy = lazy {
        ServiceLocator.instance.getService<ISessionHost>(ISessionHost::class.java)
    }

    private val sessionHost by sessionHostLazy

    override fun createMeta(param: String): ListingMeta<SingleSessionViewMeta> {
        val scope = this.scope
        // loadData pages by the view model's cursor, not by param.
        val dataSource = IntimacyPageDataSource(param, this, scope)
        return PagingUtils.createListing(dataSource)
    }

    private class IntimacyPageDataSource(
        param: String,
        private val repo: IntimacyPageRepo,
        scope: CoroutineScope
    ) : LimitOffsetFactory<String, SingleSessionViewMeta>(param, scope) {

        override fun resetPage(pageData: PageData) {
            super.resetPage(pageData)
            // Clears the cursor to the same value the view model starts with, so the next loadData
            // does not continue from the last page's token.
            repo.vm.intimacy = ""
        }

        override suspend fun loadData(param: String, pageData: PageData): PagedResponse<SingleSessionViewMeta> {
            val old = repo.vm.intimacy
            // Page size is fixed at 20; SingleSessionViewMetaConverter is passed to convert the
            // returned contacts.
            val list = repo.sessionHost.loadContactByIntimacy(
                repo.vm.intimacy,
                20,
                SingleSessionViewMetaConverter
            )
            // A missing token stores the same empty cursor that resetPage sets.
            repo.vm.intimacy = list.nextPageToken ?: ""
            val new = repo.vm.intimacy
            SessionStatusLogger.logToBi("loadContactByIntimacy, old=${old}, new=$new, size=${list.data?.size ?: 0}, more=${list.hasMore()}")
            return list
        }
    }
}
