/*
 * Loads one page of sessions for the session list through the session host registered in
 * ServiceLocator. Paging is driven by the cursor stored in SessionListViewModel, not by the key
 * passed to the loader. On the first page in mode 1, a party room recommendation is fetched and
 * wrapped into a party session. That session is then put at the head of the list. Failures become
 * failed ApiResults, while coroutine cancellation still propagates.
 */
package com.netease.bae.message.impl.session2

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
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import unnamed.PagedResponse
import unnamed.ServiceLocator
import unnamed.SessionStatusLogger

class SessionListPreLoadSource(scope: CoroutineScope) :
	PreloadDataSource<String, KtListWallWrapper<ISession>>(scope) {

	private val viewModel by lazy { PartyRoomRecDataSource(scope) }

	override fun getData(): suspend (String) -> ApiResult<KtListWallWrapper<ISession>> =
		l@{ _: String ->
			return@l try {
				var room: PartyRoom? = null
				val sessionHost = ServiceLocator.getService(ISessionHost::class.java)

				// The cursor is captured before the loop overwrites the shared one, so it still
				// tells whether this call loads the first page.
				val cursor = SessionListViewModel.cursor
				if (cursor.isEmpty() && SessionListViewModel.mode == 1) {
					room = viewModel.fetchPartyRoomRec()?.await()?.data
				}

				var oldCursor = cursor
				var page: PagedResponse<ISession>
				// 还有更多数据但本页为空时，用新游标继续加载
				while (true) {
					page = sessionHost.loadContactByCursor(SessionListViewModel.cursor, 20)
					// A null next token is stored as an empty string, so the following load is
					// treated as a first page again.
					SessionListViewModel.cursor = page.nextPageToken.orEmpty()
					val data = page.data
					// The loop continues only when the server reports more pages but returned no
					// records. For example, hasMore with zero records loops with the new cursor,
					// while no more pages with zero records stops.
					val isEmpty = page.hasMore() && (data == null || data.isEmpty())
					val newCursor = SessionListViewModel.cursor
					SessionStatusLogger.logToBi(
						"loadByCursor, old=${oldCursor}, new=${newCursor}, size=${data?.size ?: 0}, more=${page.hasMore()}"
					)
					if (isEmpty) {
						oldCursor = SessionListViewModel.cursor
						continue
					} else {
						break
					}
				}
				// 派对房session整合到第一页
				room?.let {
					// Writes to partySession here and the read at the head of the list are both
					// locked on this source.
					synchronized(this@SessionListPreLoadSource) {
						SessionListViewModel.partySession = PartySession(PartyRoomSession(it))
					}
				}
				// Later pages return records exactly as loaded, without the party session.
				if (cursor.isNotEmpty()) {
					ApiResult.success(KtListWallWrapper<ISession>().apply {
						records = page.data
						this.page = RspPageMeta().apply {
							more = page.hasMore()
							this.cursor = page.nextPageToken
						}
					})
				} else {
					val contacts = page.data.toMutableList()
					if (SessionListViewModel.mode == 1) {
						synchronized(this@SessionListPreLoadSource) {
							// The session inserted may be one stored by an earlier load, because
							// this call only replaces it when a room was fetched.
							contacts.add(0, SessionListViewModel.partySession)
						}
					}
					val contactUnmodifiable = ArrayList<ISession>(contacts)
					ApiResult.success(KtListWallWrapper<ISession>().apply {
						records = contactUnmodifiable
						this.page = RspPageMeta().apply {
							more = page.hasMore()
							this.cursor = page.nextPageToken
						}
					})
				}
			} catch (e: CancellationException) {
				// Cancellation is rethrown so it is not turned into a failure result by the catch
				// below.
				throw e
			} catch (e: Exception) {
				e.printStackTrace()
				ApiResult.failure(CMNetworkIOException(e))
			}
		}


}
