/*
 * Loads one page of intimacy-ordered contacts, 20 per call, from the session host inside a preload
 * data source. The fetch lambda ignores its String argument and reads and advances the cursor kept
 * in IntimacyListViewModel's companion, which the view model clears before each fresh request. The
 * host result becomes a KtListWallWrapper carrying the records and an RspPageMeta with the more
 * flag and the next cursor. Cancellation is rethrown and every other exception becomes a failure
 * result.
 */
package com.netease.bae.message.impl.session2.intimacy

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

class IntimacyListPreLoadSource(scope: CoroutineContextHolder) :
    PreloadDataSource<String, KtListWallWrapper<IntimacyMeta>>(scope) {

    /**
     * Resolved on first use, so the service is looked up only when the first page is fetched.
     */
    private val host: ISessionHost by lazy { ServiceLocator.instance.getService(ISessionHost::class.java) }

    override fun getData(): suspend (String) -> ApiResult<KtListWallWrapper<IntimacyMeta>> {
        return {
            try {
                // Keeps the cursor sent with this request so the log line can show the old and new
                // cursors side by side.
                IntimacyListViewModel.lastValue = IntimacyListViewModel.lastKey
                val contactByIntimacy = host.loadContactByIntimacy(
                    IntimacyListViewModel.lastKey,
                    20,
                    IntimacyMetaMapper
                )
                // A null next-page token is stored as an empty string because lastKey is
                // non-nullable.
                IntimacyListViewModel.lastKey = contactByIntimacy.nextPageToken ?: ""
                SessionStatusLogger.logToBi("loadContactByIntimacy, old=${IntimacyListViewModel.lastValue}, new=${IntimacyListViewModel.lastKey}, size=${contactByIntimacy.data?.size ?: 0}, more=${contactByIntimacy.hasMore()}")
                val wrapper = KtListWallWrapper<IntimacyMeta>()
                wrapper.setRecords(contactByIntimacy.data)
                val page = RspPageMeta()
                page.more = contactByIntimacy.hasMore()
                page.cursor = contactByIntimacy.nextPageToken
                wrapper.page = page
                ApiResult.success(wrapper)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being reported as a
                // network failure.
                throw e
            } catch (e: Exception) {
                // Any other error, including one thrown while building the wrapper, is wrapped in
                // CMNetworkIOException and returned as a failure.
                ApiResult.failure(CMNetworkIOException(e))
            }
        }
    }
}
