/*
 * Loads the whole session list in one request of up to 2000 entries and wraps it as a single page
 * with more set to false. On the first page in sync mode 1, a party room recommendation is fetched
 * first and stored as the party session. In mode 1, the stored party session is then placed at the
 * head of the list. Cancellation is rethrown, and any other exception becomes a failed ApiResult.
 */
package com.netease.bae.message.impl.session2.v3

import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.meta.PartyRoomSession
import com.netease.bae.message.impl.session.vm.PartyRoom
import com.netease.bae.message.impl.session.vm.PartyRoomRecDataSource
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.PartySession
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.RspPageMeta
import com.netease.cloudmusic.datasource.PreloadDataSource
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlin.coroutines.cancellation.CancellationException
import unnamed.CoroutineContextHolder
import unnamed.ServiceLocator
import unnamed.SessionStatusLogger

class SessionListPreLoadSourceV3(scope: CoroutineContextHolder) :
    PreloadDataSource<String, KtListWallWrapper<ISession>>(scope) {
    companion object {
        private const val SIZE_FETCH = 2000
    }
    private val viewModel by lazy {
        PartyRoomRecDataSource(scope)
    }

    override fun getData(): suspend (String) -> ApiResult<KtListWallWrapper<ISession>> = {
        try {
            val sessionHost = ServiceLocator.getService(ISessionHost::class.java)
            // Read before the load and read again after it, so the log line shows the cursor
            // before and after.
            val cursor = SessionListViewModel.getCursor()
            // Only the first page in mode 1 carries the party room entry
            val pr = if (cursor.isEmpty() && SessionListViewModel.getSyncMode() == 1) {
                viewModel.fetchPartyRoomRec()
            } else {
                null
            }

            val rec = pr?.await()?.data as PartyRoom?

            val response = sessionHost.loadContactByCursor("", SIZE_FETCH)

            val newCursor = SessionListViewModel.getCursor()
            SessionStatusLogger.logToBi("loadByCursor, old=$cursor, new=$newCursor, size=${response.data?.size ?: 0}, more=${response.hasMore()}")

            rec?.apply {
                // Locking on this source serialises the writes to the shared party session with
                // the read below.
                synchronized(this@SessionListPreLoadSourceV3) {
                    SessionListViewModel.setPartySession(
                        PartySession(
                            PartyRoomSession(rec)
                        )
                    )
                }
            }

            val nxt = response.data.toMutableList()
            if (SessionListViewModel.getSyncMode() == 1) {
                synchronized(this@SessionListPreLoadSourceV3) {
                    // This runs in mode 1 even when no recommendation was fetched, so later pages
                    // reuse the party session stored earlier.
                    nxt.add(0, SessionListViewModel.getPartySession())
                }
            }

            val ml = KtListWallWrapper<ISession>()
            ml.records = ArrayList<ISession>().apply {
                addAll(nxt)
            }
            ml.page = RspPageMeta().apply {
                more = false
                // more is false because everything arrives in one request, and the host's
                // nextPageToken is still passed on as the cursor.
                this.cursor = response.nextPageToken
            }
            ApiResult.success(ml)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a network
            // failure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.failure(CMNetworkIOException(e))
        }
    }
}
