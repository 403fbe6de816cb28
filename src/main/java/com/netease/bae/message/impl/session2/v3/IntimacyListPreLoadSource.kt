/*
 * Loads contacts ordered by intimacy, 20 per page, through the ISessionHost service. The paging
 * cursor lives in IntimacyListViewModelV3.lastIntimacy, which each load reads and then advances.
 * The result is wrapped in a KtListWallWrapper with a more flag and the next cursor.
 */
package com.netease.bae.message.impl.session2.v3

import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.RspPageMeta
import com.netease.cloudmusic.datasource.PreloadDataSource
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlin.coroutines.cancellation.CancellationException
import unnamed.CoroutineContextHolder
import unnamed.IntimacyMetaMapper
import unnamed.ServiceLocator
import unnamed.SessionStatusLogger

class IntimacyListPreLoadSource(scope: CoroutineContextHolder) : PreloadDataSource<String, KtListWallWrapper<IntimacyMeta>>(scope) {
    /**
     * Looked up through ServiceLocator on the first load, not at construction.
     */
    private val sessionHost: ISessionHost by lazy {
        ServiceLocator.getService(ISessionHost::class.java)
    }

    override fun getData(): suspend (String) -> ApiResult<KtListWallWrapper<IntimacyMeta>> {
        return {
            try {
                // Runs before lastIntimacy is overwritten, so savedKey and the log line keep the
                // cursor this request used.
                IntimacyListViewModelV3.savedKey = IntimacyListViewModelV3.lastIntimacy
                val list = sessionHost.loadContactByIntimacy(IntimacyListViewModelV3.lastIntimacy, size = 20, convertor = IntimacyMetaMapper)
                // For example, a request sent with token A that gets back B leaves savedKey A and
                // lastIntimacy B. A null token stores an empty string.
                IntimacyListViewModelV3.lastIntimacy = list.nextPageToken ?: ""
                SessionStatusLogger.logToBi("loadContactByIntimacy, old=${IntimacyListViewModelV3.savedKey}, new=${IntimacyListViewModelV3.lastIntimacy}, size=${list.data?.size ?: 0}, more=${list.hasMore()}")
                val responseData = KtListWallWrapper<IntimacyMeta>()
                responseData.records = list.data
                val page = RspPageMeta()
                page.more = list.hasMore()
                page.cursor = list.nextPageToken
                responseData.page = page
                ApiResult.success(responseData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception, not only network ones, becomes an error result.
                ApiResult.failure(CMNetworkIOException(e))
            }
        }
    }
}
