/*
 * Tracks the free video-call time reported for a target user and keeps the chat's free-call tips
 * messages in step with it. A profile posted to profileLiveData starts a load through MaleApi. A
 * successful result replaces currentTime, pushes a TipsStateUpdater to tipsLiveData and emits on
 * timeFlow whether the tip window should show. A session id posted to sessionIdLiveData registers
 * messageListener with the session service, so tips messages passing through it get their flags
 * from currentTime. onAmountChanged and updateFreeVideoTime change the stored amount in place.
 */
package com.netease.bae.message.impl.detail.male

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.message.MaleFreeVChatTipsMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.p2p.MaleFreeVChatChangeMessage
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.MessageSender
import unnamed.MessageSummarizer
import unnamed.ModeCode2
import unnamed.Resource
import unnamed.ServiceLocator

class MaleFreeVChatTimeViewModel : ViewModel() {

    /**
     * Starts at zero with no expired call, so before any load a tips message is marked usedEmpty;
     * a load replaces this instance, while onAmountChanged and updateFreeVideoTime mutate it.
     */
    private var currentTime = FreeVideoTime(0, false)

    /**
     * No replay is configured, so a value emitted while nothing collects timeFlow is not kept for
     * later collectors.
     */
    private val _timeFlow = MutableSharedFlow<Boolean>()

    val timeFlow: SharedFlow<Boolean>
        get() = _timeFlow

    val profileLiveData = MutableLiveData<Profile>()

    val sessionIdLiveData = MutableLiveData<String>()

    val tipsLiveData = LifeLiveData<MessageSummarizer>()

    /**
     * Empty means no tips message has passed through messageListener yet; it is set to the first
     * one's uuid and not changed again in this class.
     */
    private var lastTipsUuid: String = ""

    private val sessionIdObserver = Observer<String> {
        registerImpressor(it)
    }

    /**
     * Remembers which session messageListener is attached to, so a new session id can detach it
     * first.
     */
    private var registeredSessionId: String? = null

    /**
     * Keyed by the target user id passed to load; results arrive on source.liveData, which init
     * observes.
     */
    private val source by DataSourceFactory.lazyDataSource<String, FreeVideoTime>(viewModelScope) { id ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Fall back to the app Retrofit when the quick one cannot create the service
        val service = runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, MaleApi::class.java)
        }.getOrElse {
            retrofit.create(MaleApi::class.java)
        }
        service.videoFree(id)
    }

    private val messageListener = object : MessageSender {
        override fun send(
            type: SessionTypeEnum,
            id: String,
            message: AbsMessage,
            from: ModeCode2
        ) {
            if (message !is MaleFreeVChatTipsMessage) {
                return
            }

            // Example: freeVideoTime 0 marks the message usedEmpty; 5 clears it.
            val usedEmpty = currentTime.freeVideoTime == 0
            message.usedEmpty = usedEmpty

            // When isOne holds, only the first tips message seen is marked newest and carries the
            // current expired flag; later ones are not newest.
            if (from.isOne()) {
                message.isExpireFreeCall = currentTime.hasExpireFreeCall

                if (lastTipsUuid.isEmpty()) {
                    message.newest = true
                    lastTipsUuid = message.uuid
                } else {
                    message.newest = false
                }
            } else {
                // Otherwise the message is always newest and not expired; if an earlier tips
                // message was seen, an older tips message is marked expired through tipsLiveData.
                message.newest = true
                message.isExpireFreeCall = false

                if (lastTipsUuid.isEmpty()) {
                    lastTipsUuid = message.uuid
                } else {
                    setExpiredTipsTime(message.time)
                }
            }
        }
    }

    /**
     * observeForever ties these observers to no lifecycle owner, so they fire on every change.
     */
    init {
        sessionIdLiveData.observeForever(sessionIdObserver)

        profileLiveData.observeForever {
            onProfileChanged(it)
        }

        source.liveData.observeForever {
            onTimeResult(it)
        }
    }

    private fun applyTime(time: FreeVideoTime) {
        updateCurrentTime(time)
        // Example: 3 free units emits true, 0 emits false.
        showTipWindow(time.freeVideoTime > 0)
    }

    private fun updateCurrentTime(time: FreeVideoTime) {
        currentTime = time

        // The summarizer applies the new flags to the first tips message in a list once a consumer
        // of tipsLiveData runs it.
        val message = TipsStateUpdater(time)
        tipsLiveData.value = message
    }

    private fun onTimeResult(el: Resource<String, FreeVideoTime>) {
        // Failed or empty results leave currentTime and the tip window as they were.
        if (!el.isSuccess) {
            return
        }

        val data = el.data ?: return
        applyTime(data)
    }

    private fun registerImpressor(sessionId: String) {
        val sessionService = ServiceLocator.instance.getService(ISessionService::class.java)
        // Detaching the previous session first keeps messageListener on one session at a time;
        // posting the same id again removes and re-adds it.
        registeredSessionId?.let {
            sessionService.removeImpressor(SessionTypeEnum.P2P, it, messageListener)
        }
        sessionService.addImpressor(SessionTypeEnum.P2P, sessionId, messageListener)
        registeredSessionId = sessionId
    }

    /**
     * Unlike onAmountChanged, this does not push a new summarizer to tipsLiveData.
     */
    fun updateFreeVideoTime(freeVideoTime: Int) {
        // This changes the shared instance in place. The tip is shown even when freeVideoTime is
        // zero.
        currentTime.freeVideoTime = freeVideoTime
        showTipWindow(true)
    }

    override fun onCleared() {
        super.onCleared()
        // The listener is detached using the session id currently held in sessionIdLiveData.
        sessionIdLiveData.removeObserver(sessionIdObserver)
        sessionIdLiveData.value?.let {
            ServiceLocator.instance.getService(ISessionService::class.java)
                .removeImpressor(SessionTypeEnum.P2P, it, messageListener)
        }
    }

    fun onAmountChanged(message: Any?) {
        if (message !is MaleFreeVChatChangeMessage) {
            return
        }

        // Amount changes for any user other than the loaded profile are ignored.
        if (message.opponent != profileLiveData.value?.userId) {
            return
        }

        // Example: leftAmount 0 makes applyTime emit false, and the next TipsStateUpdater marks
        // the tips message usedEmpty.
        currentTime.freeVideoTime = message.leftAmount

        applyTime(currentTime)
    }

    private fun showTipWindow(show: Boolean) {
        // emit is a suspend call, so it runs in viewModelScope and is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            _timeFlow.emit(show)
        }
    }

    private fun setExpiredTipsTime(time: Long) {
        val summarizer = ExpiredTipsFinder(time)
        tipsLiveData.value = summarizer
    }

    private fun onProfileChanged(profile: Profile) {
        source.load(profile.userId)
    }

    /**
     * Finds the first tips message in the list, sets its usedEmpty and expired flags from the
     * given time and returns its uuid; returns null when the list holds no tips message.
     */
    class TipsStateUpdater(private val time: FreeVideoTime) : MessageSummarizer {
        override fun formatMessages(msgs: List<SingleMessage>): String? {
            var message: MaleFreeVChatTipsMessage? = null

            msgs.firstOrNull {
                if (it is MaleFreeVChatTipsMessage) {
                    message = it

                    return@firstOrNull true
                }

                return@firstOrNull false
            }

            if (message == null) {
                return null
            }

            message!!.usedEmpty = time.freeVideoTime == 0
            message!!.isExpireFreeCall = time.hasExpireFreeCall
            return message!!.uuid
        }
    }

    /**
     * Marks the first tips message older than expiredTime as expired and not newest and returns
     * its uuid; tips at or after expiredTime are passed over, and only that one message changes.
     * Example: with expiredTime 1000, a tip at 1200 is skipped and one at 800 is changed.
     */
    class ExpiredTipsFinder(private val expiredTime: Long) : MessageSummarizer {
        override fun formatMessages(msgs: List<SingleMessage>): String? {
            var message: MaleFreeVChatTipsMessage? = null

            msgs.firstOrNull {
                if (it is MaleFreeVChatTipsMessage) {

                    if (it.time >= expiredTime) {
                        return@firstOrNull false
                    }

                    it.isExpireFreeCall = true
                    it.newest = false

                    message = it

                    return@firstOrNull true
                }

                return@firstOrNull false
            }

            if (message == null) {
                return null
            }

            return message!!.uuid
        }
    }
}
