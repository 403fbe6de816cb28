/*
 * Holds the intimacy list state and keeps it in step with the session host's refresh events. The
 * view model observes sessionHost.refresh from init until onCleared; a refresh event either
 * restarts paging through postRequest or fetches contacts from the current intimacy cursor and
 * swaps them into the current source on the main thread. The intimacy cursor is shared with
 * IntimacyPageRepo, which advances and resets it while paging.
 */
package com.netease.bae.message.impl.session.intimacy.vm

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContactRefreshState
import unnamed.IoDispatcher
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.ServiceLocator
import unnamed.SessionStatusLogger
import unnamed.SingleSessionViewMetaConverter

class IntimacyPageViewModel : ListingViewModel<String, SingleSessionViewMeta>() {

    private val sessionHostLazy = lazy {
        ServiceLocator.instance.getService<ISessionHost>(ISessionHost::class.java)
    }

    private val sessionHost by sessionHostLazy

    // Cursor passed to the intimacy-ordered contact queries
    var intimacy: String = ""

    private var ready = false
    private var pendingRefresh = false
    private var forceRefresh = false
    private val refreshObserver = Observer<ContactRefreshState> {
        // Accumulates refresh requests across events; doRefresh clears the flag after acting on
        // it.
        forceRefresh = forceRefresh || it.isRefresh()
        if (!ready) {
            pendingRefresh = true
            return@Observer
        }
        doRefresh(it)
    }

    private fun doRefresh(state: ContactRefreshState) {
        // A full refresh reloads from the first page via postRequest; otherwise only the rows from
        // the current cursor are fetched again.
        if (state.isRefresh() || forceRefresh) {
            postRequest("")
        } else {
            // The fetch runs on the IO dispatcher and the result is applied on the main
            // dispatcher.
            viewModelScope.launch(IoDispatcher.io()) {
                val old = intimacy
                val list = sessionHost.getContactByIntimacy(
                    old,
                    SingleSessionViewMetaConverter
                )
                // The cursor becomes the first row's intimacy as text; for example, a first row
                // with intimacy 57 sets "57", and an empty list sets an empty cursor.
                intimacy = list.firstOrNull()?.intimacy?.toString() ?: ""

                SessionStatusLogger.logToBi("getContactByIntimacy, old=$old, new=$intimacy, size=${list.size}}")
                withContext(IoDispatcher.main()) {
                    // With no current source the fetched rows are dropped.
                    currentSource?.setItems(list)
                }
            }
        }
        // Runs right after the launch, before the coroutine finishes, so the flag is cleared
        // whatever the fetch returns.
        forceRefresh = false
    }

    init {
        ready = true
        // The observer is registered without a lifecycle, so onCleared must remove it or
        // sessionHost keeps this view model reachable.
        sessionHost.refresh.observeForeverWithNoStick(refreshObserver)
    }

    override fun onCleared() {
        super.onCleared()
        sessionHost.refresh.removeObserver(refreshObserver)
    }

    override fun createListingFactory(): ListingRepository<String, SingleSessionViewMeta> {
        // The repo is bound to this view model so its data source can read and write the shared
        // intimacy cursor.
        return IntimacyPageRepo(this)
    }
}
