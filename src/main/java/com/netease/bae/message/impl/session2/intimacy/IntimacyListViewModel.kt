/*
 * Backs the intimacy contact list and reacts to refresh events from the session host's refresh
 * LiveData. The observer is registered in init and removed in onCleared. An event with isRefresh,
 * or one left pending from earlier, restarts paging through submitRequest. Any other event fetches
 * contacts in the background from the shared cursor and replaces the current source's items.
 * Events that arrive while the list is hidden are deferred until setVisible(true). A countdown
 * task is started once per run when the repository callback or a type 1 contact asks for it. When
 * the task finishes, the loading LiveData can turn true for 5 seconds.
 */
package com.netease.bae.message.impl.session2.intimacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.velvavex.cloudmusic.live.timer.ITimerManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContactRefreshState
import unnamed.CountdownTimer2
import unnamed.IntimacyMetaMapper
import unnamed.IoDispatcher
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.ServiceLocator
import unnamed.SessionStatusLogger

class IntimacyListViewModel : ListingViewModel<String, IntimacyMeta>() {

    /**
     * Companion state is shared by every instance and by IntimacyListPreLoadSource, which reads
     * and advances the same cursor.
     */
    companion object SessionState {
        // Cursor used for the next intimacy request
        var lastKey: String = ""
        // Cursor used by the previous request, kept for logging
        var lastValue: String = ""
    }

    /**
     * Prevents the countdown task from being started twice; onFinish clears it so a later toggle
     * can start it again.
     */
    private var timerStarted = false
    private var pendingRefresh = false
    /**
     * Holds the OR of isRefresh across events, so a full reload asked for while the list was
     * hidden is not lost when a later event without isRefresh arrives.
     */
    private var refreshRequested = false
    private val host: ISessionHost by lazy { ServiceLocator.instance.getService(ISessionHost::class.java) }
    /**
     * Only the first countdown finish can set loading to true; after that it stays false, and
     * nothing shown here sets it back.
     */
    private var canLoad = true
    private val loadingData: MutableLiveData<Boolean> = MutableLiveData()

    private val countdownTask: CountdownTimer2 by lazy {
        object : CountdownTimer2(10 * 1000, false) {
            override fun onTick(times: Int, maxTicks: Int) {

            }

            override fun onFinish() {
                timerStarted = false
                if (canLoad) {
                    loadingData.value = true
                }
                canLoad = false
                // When loading was turned on, it is turned off again after 5000 ms.
                if (loadingData.value == true) {
                    viewModelScope.launch {
                        delay(5000)
                        loadingData.value = false
                    }
                }
            }
        }
    }
    
    private val refreshObserver = Observer<ContactRefreshState> {
        onRefreshChanged(it)
    }

    private var visible = true

    init {
        host.refresh.observeForeverWithNoStick(refreshObserver)
    }

    override fun submitRequest(data: String) {
        // Clears the shared cursor so the preload source fetches from an empty cursor.
        lastKey = ""
        super.submitRequest(data)
    }

    override fun createListingFactory(): ListingRepository<String, IntimacyMeta> {
        return IntimacyListRepo(this) {
            onTimerToggled(it)
        }
    }

    fun getLoadingState(): LiveData<Boolean> = loadingData

    fun setVisible(visible: Boolean) {
        this.visible = visible
        // Replays only the host's current refresh value, not each missed event; refreshRequested
        // still forces a full reload if any deferred event asked for one.
        if (visible && pendingRefresh) {
            host.refresh.value?.apply {
                doRefresh(this)
            }
            pendingRefresh = false
        }
    }

    fun leave() {
        viewModelScope.launch {
            loadingData.value = false
        }
        ServiceLocator.instance.getService(ITimerManager::class.java).stopTask(countdownTask)
    }

    override fun onCleared() {
        super.onCleared()
        host.refresh.removeObserver(refreshObserver)
        leave()
    }

    private fun onTimerToggled(timerToggle: Boolean) {
        if (timerToggle) {
            if (!timerStarted) {
                timerStarted = true
                ServiceLocator.instance.getService(ITimerManager::class.java).startTask(
                    countdownTask
                )
            }
        }
    }

    private fun onRefreshChanged(refreshState: ContactRefreshState) {
        refreshRequested = refreshRequested || refreshState.isRefresh

        if (!visible) {
            pendingRefresh = true
        } else {
            doRefresh(refreshState)
        }
    }

    private fun doRefresh(refreshState: ContactRefreshState) {
        // Example: while hidden, events arrive with isRefresh true and then false;
        // refreshRequested stays true, so becoming visible calls submitRequest("").
        if (refreshState.isRefresh || refreshRequested) {
            submitRequest("")
        } else {
            viewModelScope.launch(IoDispatcher.background()) {
                val oldIntimacy = lastKey
                val contactByIntimacy = host.getContactByIntimacy(lastKey, IntimacyMetaMapper)
                // The first returned contact's intimacy becomes the next cursor; an empty result
                // resets it to "".
                lastKey = contactByIntimacy.firstOrNull()?.intimacy?.toString() ?: ""
                SessionStatusLogger.logToBi("getContactByIntimacy, old=${oldIntimacy}, new=${lastKey}, size=${contactByIntimacy.size}}")
                withContext(IoDispatcher.main()) {
                    // Items are replaced on the main dispatcher; if there is no current source,
                    // nothing changes.
                    currentSource?.setItems(contactByIntimacy)

                    // Any contact of type 1 starts the countdown through the same guarded path the
                    // repository callback uses.
                    val sessionHasStarred = contactByIntimacy.any {
                        it.type == 1
                    }
                    if (sessionHasStarred) {
                        onTimerToggled(true)
                    }
                }
            }
        }

        // Cleared after either branch, so the next event is judged only on its own isRefresh.
        refreshRequested = false

    }

}
