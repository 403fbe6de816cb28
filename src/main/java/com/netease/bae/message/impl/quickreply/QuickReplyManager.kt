/*
 * Keeps a polled online state for the users held in an OnlineQueue and loads quick-reply tactics
 * on login. A login with a "JF" tactic starts polling. Each poll runs on a main-looper handler
 * every ten seconds, fetches statuses for the queued ids through OnlineDataSource, writes them
 * back into the queue and reschedules itself until the queue is empty. Status changes from the
 * queue feed onlineState, and its distinct view emits only when the value changes. Logout clears
 * the queue, stops polling and restores the "normal" tactic.
 */
package com.netease.bae.message.impl.quickreply

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.bae.message.impl.quickreply.online.OnlineDataSource
import com.netease.bae.message.impl.quickreply.online.OnlineQueue
import com.netease.bae.message.impl.quickreply.online.OnlineResponse
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.event.LoginInfo
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BaseViewModel
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.UserEventObservers

object QuickReplyManager : BaseViewModel() {

    val quickReplyViewModel by lazy {
        QuickReplyDataSource(viewModelScope)
    }

    private val onlineState = MutableLiveData<Boolean>()

    val distinctOnlineState: LiveData<Boolean> = onlineState.distinctUntilChanged()

    private val onlineViewModel by lazy {
        OnlineDataSource(viewModelScope)
    }

    /**
     * The queue calls this with a status. When no poll is pending it restarts the cycle, so ids
     * added while idle start polling. polling stays true while a request is in flight, so updates
     * from that response do not schedule a second run.
     */
    private val onStatusChanged = { isOnline: Boolean ->
        if (!isPolling){
            scheduleNext()
        }
        onlineState.setValueOrPost(isOnline)
    }
    val onlineUserCache = OnlineQueue(onStatusChanged)
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var polling = false
    private var tactics: String = "normal"
    private val pollRunnable = Runnable { syncOnlineStatus() }

    val isPolling: Boolean get() = polling
    val isJfTactic: Boolean get() = tactics == "JF"

    /**
     * Runs from pollRunnable. Success and error both call scheduleNext, so a failed request does
     * not end the cycle; only an empty queue does.
     */
    private fun syncOnlineStatus() {
        val ids = onlineUserCache.getUserIds()
        if (ids.isEmpty()) {
            stopPolling()
            return
        }

        val result = onlineViewModel.fetchOnlineList(ids)
        result.observeForeverOnce(object :
            ResultObserver2<List<String>, OnlineResponse>(noisy = false) {
            override fun onData(param: List<String>, data: OnlineResponse) {
                super.onData(param, data)
                onlineUserCache.updateOnlineStatus(data.status)
                this@QuickReplyManager.scheduleNext()
            }

            override fun onError(el: Resource<List<String>, OnlineResponse>?) {
                super.onError(el)
                this@QuickReplyManager.scheduleNext()
            }
        })
    }

    /**
     * Removing before posting keeps at most one pending poll, so repeated calls move the next run
     * to ten seconds after the latest call instead of stacking runs.
     */
    private fun startPolling() {
        polling = true
        handler.removeCallbacks(pollRunnable)
        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS)
    }

    private fun scheduleNext() {
        val ids = onlineUserCache.getUserIds()
        if (ids.isEmpty()) {
            stopPolling()
        } else {
            startPolling()
        }
    }

    private fun stopPolling() {
        polling = false
        handler.removeCallbacks(pollRunnable)
    }

    private fun onLogin(loginEvent: LoginInfo?) {
        if (loginEvent == null) return
        val profile = Session.instance.profile
        // Goes on only when the profile is missing or female; any other profile never loads quick
        // replies.
        if (profile != null && !profile.isFemale) {
            return
        }

        quickReplyViewModel.loadQuickReplies().observeForeverOnce(object :
            ResultObserver2<Unit, QuickResponse>() {
            override fun onData(param: Unit, data: QuickResponse) {
                data.tactics?.let { setTactics(it) }
                if ("JF" == data.tactics) {
                    start()
                }
            }

        })
    }

    private fun onLogout(logoutEvent: String?) {
        logoutEvent ?: return

        reset()
        tactics = "normal"
    }

    /**
     * Login and logout events are not handled until this has run.
     */
    fun init() {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java)
            .login()
            .observeNoStickyForever {
                onLogin(it)
            }
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java)
            .logout()
            .observeNoStickyForever {
                onLogout(it)
            }
    }

    fun reset() {
        onlineUserCache.clear()
        stopPolling()
    }

    fun setTactics(tactics: String) {
        this.tactics = tactics
    }

    /**
     * The first sync happens ten seconds after this call, not at once, and only if the queue holds
     * ids.
     */
    fun start() {
        scheduleNext()
    }

    private const val POLL_INTERVAL_MS = 10_000L
}
