/*
 * Drives the session list. Host refresh signals and party-room events either restart paging or
 * load one cursor page on an IO coroutine and hand it to the current source. Refreshes that arrive
 * while the list is hidden wait until setVisible(true), which also starts the recommendation sync
 * loop in mode 1. A generation counter stops stale loads from overwriting the shared cursor.
 */
package com.netease.bae.message.impl.session2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.meta.PartyRoomSession
import com.netease.bae.message.impl.session.vm.PartyRoom
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.PartySession
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.cloudmusic.eventcenter.IEventCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContactRefreshState
import unnamed.IntEventSource
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.ServiceLocator
import unnamed.SessionStatusLogger

class SessionListViewModel : ListingViewModel<String, ISession>() {
    private val host: ISessionHost by lazy {
        ServiceLocator.getService(ISessionHost::class.java)
    }
    private val refreshObserver = Observer { s: ContactRefreshState -> onRefreshChanged(s) }
    private val partyRoomObserver = Observer<Int> { onPartyRoomEvent(it) }

    private var visible = true
    private var pendingRefresh = false
    private var forceRefresh = false
    /**
     * Bumped on every full reload; a cursor load whose captured value no longer matches skips its
     * cursor update.
     */
    private var loadGeneration = 0

    val partyRoomLiveData = LifeLiveData<PartyRoom>()

    val handler = Handler(Looper.getMainLooper())
    private val recommendSyncTask = RecommendSyncTask(this)

    /**
     * Shared by all instances; the sync callbacks write partySession here.
     */
    companion object {
        var cursor: String = ""
        var mode: Int = 1
        var partySession: PartySession = PartySession(PartyRoomSession(null))
        var source: Int = 1
    }

    init {
        host.refresh.observeForever(refreshObserver)
        ServiceLocator.getService(IEventCenter::class.java)
            .of(IntEventSource::class.java)
            .integerObserver
            .observeNoStickyForever(partyRoomObserver)
    }
    private fun onPartyRoomEvent(integer: Int?) {
        integer ?: return
        // Party-room events never request a reset themselves; they take the cursor path unless a
        // forced refresh is pending.
        doRefresh(ContactRefreshState(false))
    }

    private fun doRefresh(s: ContactRefreshState) {
        // A forced or explicit refresh restarts from an empty cursor through submitRequest;
        // otherwise it loads by the current cursor.
        if (s.isRefresh || forceRefresh) {
            submitRequest("")
        } else {
            val generation = loadGeneration
            viewModelScope.launch(Dispatchers.IO) {
                val oldCursor = cursor
                val list = host.getContactByCursor(cursor)
                val meta = list.firstOrNull()
                // In mode 1 the party room entry is shown at the head of the list
                if (mode == 1 && list is MutableList<ISession>) {
                    // The head entry copies the last synced room, which may be null.
                    synchronized(this@SessionListViewModel) {
                        list.add(0, PartySession(PartyRoomSession(partySession.partyRoomSession?.partyRoom)))
                    }
                }
                synchronized(this@SessionListViewModel) {
                    // meta was read before the head entry was inserted, so the cursor comes from
                    // the first real contact's time, or is empty for any other type.
                    if (generation == loadGeneration) cursor = if (meta is SingleSessionViewMeta) meta.time.toString() else ""
                }
                SessionStatusLogger.log("loadByCursor, old=$oldCursor, new=$cursor, size=${list.size}}")
                withContext(Dispatchers.Main) { currentSource?.setItems(list) }
            }
        }
        // Cleared after either path, so one forced refresh triggers a single reset.
        forceRefresh = false
    }

    private fun onRefreshChanged(s: ContactRefreshState) {
        // Sticky until doRefresh runs, so a forced refresh seen while hidden survives later
        // non-forced states.
        forceRefresh = forceRefresh || s.isRefresh
        if (!visible) {
            pendingRefresh = true
            return
        }
        doRefresh(s)
    }

    override fun submitRequest(s: String) {
        synchronized(this) {
            // Incrementing under the same lock as the cursor write invalidates loads still in
            // flight.
            loadGeneration++
            cursor = ""
        }
        super.submitRequest(s)
    }

    override fun createListingFactory(): ListingRepository<String, ISession> {
        return SessionListRepo(this)
    }

    fun setVisible(isVisible: Boolean) {
        visible = isVisible
        if (isVisible && pendingRefresh) {
            // Replays only the latest host state, not every change missed while hidden.
            host.refresh.value?.let { doRefresh(it) }
            pendingRefresh = false
        }
        if (isVisible && mode == 1) {
            // Remove then post, so showing the list twice does not start two sync loops.
            handler.removeCallbacks(recommendSyncTask)
            handler.post(recommendSyncTask)
        } else {
            handler.removeCallbacks(recommendSyncTask)
        }
    }

    override fun onCleared() {
        super.onCleared()
        host.refresh.removeObserver(refreshObserver)
        ServiceLocator.getService(IEventCenter::class.java).of(IntEventSource::class.java).integerObserver.removeObserver(partyRoomObserver)
        handler.removeCallbacks(recommendSyncTask)
    }
}
