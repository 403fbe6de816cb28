/*
 * Keeps a contact list sorted by intimacy in step with the session host's refresh events. Each
 * refresh event goes to onRefresh, which either runs doRefresh or, while isActive is false, marks
 * the refresh as pending so the isActive setter can replay it later. doRefresh queries on the IO
 * dispatcher, then publishes the items on the main thread. When an item of type 1 appears, or the
 * repository's callback passes true, a ten-second countdown starts. Its first finish raises the
 * loading flag for five seconds. leave and onCleared stop the countdown.
 */
package com.netease.bae.message.impl.session2.v3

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

class IntimacyListViewModelV3 : ListingViewModel<String, IntimacyMeta>() {
    companion object {
        /**
         * Shared by every instance of this ViewModel, so the baseline survives ViewModel
         * recreation until submitRequest clears it.
         */
        var lastIntimacy = ""
        var savedKey = ""
    }

    private var timerStarted = false

    private var pendingChange = false

    private val sessionHost by lazy { ServiceLocator.getService(ISessionHost::class.java) }

    private var canRefresh: Boolean = true

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Only a true argument can start the task, and timerStarted stops the same task from being
     * started twice; onFinish and leave clear the flag.
     */
    private fun triggerTimer(isTimerStart: Boolean) {
        if (isTimerStart && !timerStarted) {
            timerStarted = true
            ServiceLocator.getService(ITimerManager::class.java).startTask(timerTask)
        }
    }

    /**
     * lastIntimacy is passed to the host as the previous baseline, then replaced by the first
     * item's intimacy, or "" for an empty list.
     */
    private fun doRefresh() {
        viewModelScope.launch(IoDispatcher.io()) {
            val old = lastIntimacy
            val list = sessionHost.getContactByIntimacy(old, IntimacyMetaMapper)
            val firstItem = list.firstOrNull()
            lastIntimacy = firstItem?.intimacy?.toString() ?: ""
            SessionStatusLogger.logToBi("getContactByIntimacy, old=$old, new=$lastIntimacy, size=${list.size}}")
            withContext(IoDispatcher.main()) {
                currentSource?.setItems(list)
                val result = list.firstOrNull { it.type == 1 }
                result?.let {
                    triggerTimer(true)
                }
            }
        }
        // Runs as soon as the coroutine is launched, before the query returns.
        pendingChange = false
    }

    private val timerTask: IntimacyTimerTask by lazy {
        IntimacyTimerTask(10000L)
    }

    private val refreshObserver = Observer<ContactRefreshState> {
        onRefresh(it)
    }
    var isActive: Boolean = true
        set(value) {
            field = value
            // Run a refresh that arrived while inactive
            if (value && refreshPending) {
                if (sessionHost.refresh.value != null) {
                    doRefresh()
                }
                refreshPending = false
            }
        }
    private var refreshPending = false

    init {
        // The observer is registered forever, so onCleared must remove it to stop this ViewModel
        // from outliving its scope.
        sessionHost.refresh.observeForeverWithNoStick(refreshObserver)
    }

    private fun onRefresh(it: ContactRefreshState) {
        // Ored in, so one isRefresh event keeps the flag set until doRefresh clears it.
        pendingChange = pendingChange || it.isRefresh
        if (isActive.not()) {
            refreshPending = true
            return
        }
        doRefresh()
    }

    fun leave() {
        // Launched on viewModelScope, which runs on the main thread, so the LiveData can be set
        // with value instead of postValue.
        viewModelScope.launch {
            isLoading.value = false
        }
        ServiceLocator.getService(ITimerManager::class.java).stopTask(timerTask)
        timerStarted = false
    }

    override fun submitRequest(request: String?) {
        // Clears the shared baseline so the next query starts from scratch.
        lastIntimacy = ""
        super.submitRequest(request)
    }

    override fun onCleared() {
        super.onCleared()
        sessionHost.refresh.removeObserver(refreshObserver)
        leave()
    }

    fun getLoading(): LiveData<Boolean> = isLoading

    inner class IntimacyTimerTask(duration: Long) : CountdownTimer2(duration, false) {
        override fun onTick(maxIndex: Int, currentOffset: Int) {}
        override fun onFinish() {
            timerStarted = false
            // canRefresh is cleared after the first finish, so only that finish can raise the
            // loading flag. A later finish within the five seconds finds the flag still true and
            // schedules another reset.
            if (canRefresh) {
                isLoading.value = true
            }
            canRefresh = false
            if (isLoading.value == true) {
                viewModelScope.launch {
                    delay(5 * 1000)
                    isLoading.value = false
                }
            }
        }
    }

    override fun createListingFactory(): ListingRepository<String, IntimacyMeta> {
        return IntimacyListRepo(
            vm = this, hasRecallCallback = {
                triggerTimer(it)
            })
    }
}
