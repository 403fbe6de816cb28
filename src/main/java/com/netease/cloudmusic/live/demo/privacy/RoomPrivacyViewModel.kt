/*
 * Runs the client side of a paid one-to-one chat room. It holds the partner uid, the mic seats,
 * the remaining chat seconds and an in-chat flag, and turns IM pushes and server replies into mic
 * events and recharge prompts. A start message stores the chat id and starts a heartbeat on the
 * main Handler; each reply writes the remaining seconds, and their observer restarts a one-second
 * countdown. A zero countdown, an off-mic seat state, a recharge or end message, or a heartbeat
 * state other than 1 each go through stopHeartbeat, which cancels polling and requests the end.
 * Observers are registered in init when LiveSwitch is on, otherwise in enterRoom.
 */
package com.netease.cloudmusic.live.demo.privacy

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.HomeInterface
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.subscribe
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.liveroom.meta.PrivacyHeartRequest
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.message.CommonGetRewardsMessage
import com.netease.cloudmusic.live.demo.message.PrivacyChatEndMessage
import com.netease.cloudmusic.live.demo.message.PrivacyChatStartMessage
import com.netease.cloudmusic.live.demo.message.PrivacyRechargeMessage
import com.netease.cloudmusic.live.demo.message.PrivacyUpdateTimeMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.MicState
import unnamed.TimerPhase
import unnamed.MessageFilter
import unnamed.LiveSwitch
import unnamed.ActionEvent
import unnamed.UserSeatState
import unnamed.Choice
import unnamed.PrivacyRoomLauncher
import unnamed.XhwEntryPoint
import unnamed.SessionStatus
import unnamed.ServiceLocator
import unnamed.observeLiveData

class RoomPrivacyViewModel : ViewModel(), MessageFilter {

    /**
     * Set by a start message and cleared by an end message, onCleared or a finished end request.
     * While false, remaining-seconds updates are only shown and start no countdown, and
     * privacyState yields Ignore.
     */
    private var inChat = false
    /**
     * Guards requestActiveEnd so that at most one end request is pending; it is cleared when that
     * request completes.
     */
    private var activeEndSentFlag = false
    /**
     * Keeps enterRoom from registering its switch-off observers more than once.
     */
    private var switchOffObserversAdded = false
    private val targetUid = MutableLiveData<String>()
    private val autoOnMicEnabled = MutableLiveData(false)
    private val liveRoomId = MutableLiveData<Long>()
    private val micMap = MutableLiveData<Map<Int, UserSeatState<MicMeta>>>()
    private val onMic = MutableLiveData<Boolean>()
    private val sessionId = MutableLiveData<String>()

    /**
     * Tries the quick Retrofit built on the app Retrofit, and falls back to the plain app Retrofit
     * if that creation throws.
     */
    private val roomApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, LiveRoomApi::class.java)
        }.getOrElse { retrofit.create(LiveRoomApi::class.java) }
    }

    /**
     * Keyed by the partner uid and entry point; its result gives the room number and source that
     * are passed to PrivacyRoomLauncher.
     */
    private val privacyQuerySource by DataSourceFactory.lazySource(viewModelScope) { param: Pair<String, XhwEntryPoint> ->
        ServiceLocator.getService(HomeInterface::class.java).privacyRoomQuery(
            viewModelScope,
            param.first,
            false,
            param.second
        )
    }

    private val relationSource by DataSourceFactory.lazySource(viewModelScope) { id: String ->
        roomApi.privacyGet(id)
    }

    private val logger by lazy { RoomPrivacyLogger() }

    private val relationLiveData = MutableLiveData<PrivacyRoomRelationMeta>()

    /**
     * True only when the stored relation has firstChat true; a start message sets it to false and
     * re-posts the relation so this mapping updates.
     */
    private val firstChatLiveData = relationLiveData.map {
        it?.firstChat == true
    }

    /**
     * Created with no replay and no buffer, so a value emitted while nothing collects is dropped.
     */
    private val rechargeFlow = MutableSharedFlow<SessionStatus>()

    private val chatTimeSecondsLiveData = MutableLiveData<Int>()
    private val timerLiveData = LifeLiveData<Int>()
    /**
     * Empty until a start message arrives; heartbeat and end requests send whatever value it
     * holds.
     */
    private var chatId: String = ""

    // 通话中且自己与对方都在麦上时为 Yes
    private val privacyState = micMap.map { slots ->
        val list = slots.values.filter { slot ->
            (slot.isOwner || slot.user.user?.userId == targetUid.value) && (slot.count == 3)
        }
        // Recomputed only when micMap changes, because inChat is a plain field. The filter keeps
        // the own seat and the partner's seat whose count is 3. For example, in a chat with both
        // such seats present the list size is 2 and the result is Yes; if the partner's seat drops
        // out, the result becomes No.
        if (!inChat) {
            Choice.Ignore
        } else {
            if (list.size == 2) {
                Choice.Yes
            } else {
                Choice.No
            }
        }
    }

    init {
        if (LiveSwitch.isEnabled()) {
            autoOnMicEnabled.observeLiveData(this) {
                if (it) {
                    // An empty partner uid skips the event, but a null uid does not, because null
                    // == true is false.
                    if (targetUid.value?.isEmpty() == true) return@observeLiveData
                    ActionEvent.createSysDebug().doLog {
                        setMspm("abc_debug")
                        put("log", "小黑屋自动上麦LiveData")
                    }
                    enterEvent.value = MicState(true, TimerPhase.Enter)
                }
            }
            // distinctUntilChanged makes No stop the heartbeat once per change into No, not on
            // every seat update.
            privacyState.distinctUntilChanged().observeLiveData(this) { state ->
                if (targetUid.value?.isEmpty() == true) return@observeLiveData
                ActionEvent.createSysDebug().doLog {
                    setMspm("abc_debug")
                    put("log", "双方在麦状态：$state")
                }
                if (state == Choice.No) {
                    stopHeartbeat(endReason = "CLIENT_OFF_POS")
                }
            }
            chatTimeSecondsLiveData.observeLiveData(this) { seconds ->
                if (targetUid.value?.isEmpty() == true) return@observeLiveData
                // Outside a chat the value is only shown, with no ticking.
                if (!inChat) {
                    timerLiveData.value = seconds
                    return@observeLiveData
                }
                logger.log("时长更新:$seconds")
                // Any pending tick is dropped so that only one countdown runs from the new value.
                removeTimer()
                timerLiveData.value = seconds
                // A pushed value of exactly 30 or 0 is handled here, because the tick only checks
                // 30 after decrementing. A countdown from 45 reaches 30 by ticking, but a pushed
                // 30 would tick straight to 29.
                if (seconds == 30) {
                    requestCountdown()
                } else if (seconds == 0) {
                    val profile = Session.getProfile()
                    if (profile != null && !profile.isFemale) {
                        enterEvent.value = MicState(false, TimerPhase.TimerEnd)
                    }
                }
                // The first tick runs one second after the update.
                handler.postDelayed(timerRunnable, 1000L)
            }
        }
    }

    private val enterEvent = MutableLiveData<MicState?>()

    // 每秒倒计时，剩余 30 秒时请求一次计时，归零后结束计费心跳
    private val timerRunnable = object : Runnable {
        // Each run lowers the value by one and reposts itself. From 31, the first run shows 30 and
        // asks for the countdown. The run that finds 0 stops ticking, raises TimerEnd and a
        // Timeout recharge for a non-female profile, and ends the heartbeat. A null value stops
        // the loop with no other action, and a negative value only ends the heartbeat.
        override fun run() {
            val sec = timerLiveData.value ?: return
            if (sec >= 1) {
                timerLiveData.value = sec - 1
                if (timerLiveData.value == 30) {
                    requestCountdown()
                }
                handler.postDelayed(this, 1000L)
            } else {
                if (sec == 0) {
                    val profile = Session.getProfile()
                    if (profile != null && !profile.isFemale) {
                        enterEvent.value = MicState(false, TimerPhase.TimerEnd)
                        showRecharge(SessionStatus.Timeout)
                    }
                }
                stopHeartbeat(endReason = "CLIENT_COUNTDOWN_END")
            }
        }
    }

    private val countdownSource by DataSourceFactory.lazySource(viewModelScope) { id: String ->
        roomApi.second30Timer(id)
    }

    private val activeEndSource by DataSourceFactory.lazySource(viewModelScope) { request: PrivacyHeartRequest ->
        roomApi.privacyChatEnd(request.liveRoomNo, request.chatId, request.endSource)
    }

    private val heartbeatSource by DataSourceFactory.lazySource(viewModelScope) { request: PrivacyHeartRequest ->
        roomApi.privacyHeartbeat(request.liveRoomNo, request.chatId)
    }

    /**
     * Bound to the main looper so that ticks and heartbeats run on the main thread, where
     * LiveData.setValue must be called.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 计费心跳，按服务端返回的间隔继续轮询
    private val heartbeatRunnable = object : Runnable {
        // Sends the chat id and room id. The reply's seconds go to chatTimeSecondsLiveData, which
        // restarts the countdown, and the next beat is posted only from onSuccess.
        override fun run() {
            heartbeatSource.load(PrivacyHeartRequest(chatId, liveRoomId.value.toString(), ""))
                .subscribe(true, false, onSuccess = { _, data ->
                    chatTimeSecondsLiveData.value = data.chatTimeSeconds
                    if (data.state == 1) {
                        // The server sets the interval; for example, heatBeatSeconds 10 posts the
                        // next beat after 10000 ms.
                        handler.postDelayed(this, data.heatBeatSeconds * 1000L)
                    } else {
                        stopHeartbeat(endReason = "CLIENT_COUNTDOWN_END")
                    }
                })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Passes false, so leaving only cancels polling and sends no end request.
        stopHeartbeat(false, "CLIENT_LEAVE_ROOM")
        removeTimer()
        activeEndSentFlag = false
        inChat = false
        // Cleared so that an observer attached later does not receive the last mic event.
        enterEvent.value = null
    }

    /**
     * Dispatches on the concrete message class; unmatched types are only logged.
     */
    fun onImMessage(msg: Any?) {
        logger.log("msg:" + (msg as? AbsMessage)?.type)
        when (msg) {
            is PrivacyRechargeMessage -> {
                logger.log(
                    "autoLeavePos:" + msg.autoLeavePos + ", showSecretRoomStorePanel:" +
                        msg.showSecretRoomStorePanel
                )
                ActionEvent.createSysDebug().doLog {
                    setMspm("abc_debug")
                    put("log", "时长不足IM")
                    put("autoLeavePos", msg.autoLeavePos.toString())
                    put("showSecretRoomStorePanel", msg.showSecretRoomStorePanel.toString())
                }
                if (msg.autoLeavePos) {
                    enterEvent.value = MicState(false, TimerPhase.Recharge)
                }
                if (msg.showSecretRoomStorePanel) {
                    showRecharge(SessionStatus.Active)
                }
                // Ends the heartbeat in every recharge case, whichever flags are set; inChat is
                // reset later, when the end request completes.
                stopHeartbeat(endReason = "CLIENT_COUNTDOWN_END")
            }
            is PrivacyChatStartMessage -> {
                ActionEvent.createSysDebug().doLog {
                    setMspm("abc_debug")
                    put("log", "开始通话IM")
                }
                // The chat id must be set before the heartbeat starts, since every beat sends it.
                chatId = msg.chatId
                val relation = relationLiveData.value
                if (relation != null) {
                    relation.firstChat = false
                    relationLiveData.value = relation
                }
                // Written while inChat is still false, so an observer running now only shows the
                // value; the countdown starts from the first heartbeat reply.
                chatTimeSecondsLiveData.value = msg.chatTimeSeconds
                inChat = true
                startHeartbeat()
            }
            is PrivacyChatEndMessage -> {
                ActionEvent.createSysDebug().doLog {
                    setMspm("abc_debug")
                    put("log", "通话结束IM")
                }
                chatTimeSecondsLiveData.value = msg.chatTimeSeconds
                // Cleared before stopping, so the final seconds are shown without starting a
                // countdown.
                inChat = false
                stopHeartbeat(endReason = "CLIENT_COUNTDOWN_END")
            }
            is PrivacyUpdateTimeMessage -> {
                ActionEvent.createSysDebug().doLog {
                    setMspm("abc_debug")
                    put("log", "小黑屋通话时长更新IM")
                    put("chatTimeSeconds", msg.chatTimeSeconds.toString())
                    put("autoOnPos", msg.autoOnPos.toString())
                    put("onMic", getOnMicLiveData().value.toString())
                }
                chatTimeSecondsLiveData.value = msg.chatTimeSeconds
                // onMic must be false, not null, for an automatic mic-on event.
                if (msg.autoOnPos && onMic.value == false) {
                    enterEvent.value = MicState(true, TimerPhase.UpdateTime)
                }
            }
            is CommonGetRewardsMessage -> {
                ActionEvent.createSysDebug().doLog {
                    setMspm("abc_debug")
                    put("log", "im code:30001, businessType:115024")
                }
                // Only this business type leads to a mic-on event; other reward messages are only
                // logged.
                if (msg.businessType == 115024) {
                    enterEvent.value = MicState(true, TimerPhase.Enter)
                }
            }
        }
    }

    fun enterRoom(enter: EnterRequest) {
        // Re-entering with the same partner uid does nothing, so logging and observer registration
        // happen once per partner.
        if (targetUid.value == enter.targetUserId) return
        targetUid.value = enter.targetUserId
        ActionEvent.createSysDebug().doLog {
            setMspm("abc_debug")
            put("log", "进入小黑屋，对方uid：" + enter.targetUserId)
        }
        // These observers repeat the init ones but without the empty-uid checks. The mic-on
        // observer uses observeForever, so no lifecycle bounds it.
        if (!LiveSwitch.isEnabled() && enter.targetUserId.isNotEmpty() && !switchOffObserversAdded) {
            switchOffObserversAdded = true
            autoOnMicEnabled.observeForever {
                if (it) {
                    ActionEvent.createSysDebug().doLog {
                        setMspm("abc_debug")
                        put("log", "小黑屋自动上麦LiveData")
                    }
                    enterEvent.value = MicState(true, TimerPhase.Enter)
                }
            }
            privacyState.distinctUntilChanged().observeLiveData(this) { state ->
                ActionEvent.createSysDebug().doLog {
                    setMspm("abc_debug")
                    put("log", "双方在麦状态：$state")
                }
                if (state == Choice.No) {
                    stopHeartbeat(endReason = "CLIENT_OFF_POS")
                }
            }
            chatTimeSecondsLiveData.observeLiveData(this) { seconds ->
                if (!inChat) {
                    timerLiveData.value = seconds
                    return@observeLiveData
                }
                logger.log("时长更新:$seconds")
                removeTimer()
                timerLiveData.value = seconds
                if (seconds == 30) {
                    requestCountdown()
                } else if (seconds == 0) {
                    val profile = Session.getProfile()
                    if (profile != null && !profile.isFemale) {
                        enterEvent.value = MicState(false, TimerPhase.TimerEnd)
                    }
                }
                handler.postDelayed(timerRunnable, 1000L)
            }
        }
    }

    /**
     * 上麦前校验密聊关系，满足条件时执行 [requestToMic]，否则弹出充值界面
     */
    fun checkRelation(enter: Boolean = false, needLog: Boolean, requestToMic: () -> Unit) {
        // Loads the relation for the partner uid, or for an empty uid if none is set; a failure is
        // only logged, and only when needLog is set.
        relationSource.load(targetUid.value ?: "").subscribe(
            true,
            false,
            onFail = { result ->
                if (needLog) {
                    ActionEvent.createSysDebug().doLog {
                        setMspm("abc_debug")
                        put("log", "小黑屋上麦前置校验请求失败,code:" + (result?.code ?: -1))
                    }
                    ActionEvent.click().doLog {
                        setMspm("26.P57.S000.M000.K778.24139")
                        appendBIResource(false, RoomDetailViewModel.instance().liveRoomNo.value.toString(), "liveroomno")
                        appendBIResource(false, "1002", "type")
                    }
                }
            },
            onSuccess = { _, relation ->
                relationLiveData.value = relation
                if (relation.chatTimeRewardExists && enter) {
                    // When entering and a chat-time reward exists, the check ends here. It does
                    // not call requestToMic, show a recharge or update the remaining seconds.
                    if (needLog) {
                        ActionEvent.createSysDebug().doLog {
                            setMspm("abc_debug")
                            put("log", "跳过自动上麦逻辑")
                            put("chatTimeRewardExists", relation.chatTimeRewardExists.toString())
                            put("enter", enter.toString())
                        }
                        ActionEvent.click().doLog {
                            setMspm("26.P57.S000.M000.K778.24139")
                            appendBIResource(false, getLiveRoomIdLiveData().value.toString(), "liveroomno")
                            appendBIResource(false, "1004", "type")
                        }
                    }
                    return@subscribe
                }
                val profile = Session.getProfile()
                if (profile != null && profile.isFemale) {
                    if (needLog) {
                        ActionEvent.createSysDebug().doLog {
                            setMspm("abc_debug")
                            put("log", "女用户，直接上麦")
                        }
                    }
                    requestToMic()
                } else {
                    // A male or null profile goes to the mic only with a positive balance. For
                    // example, 0 seconds with newSecretRoom true shows the New recharge instead.
                    // The balance is written to chatTimeSecondsLiveData after either branch.
                    if (relation.chatTimeSeconds > 0) {
                        requestToMic()
                    } else {
                        if (needLog) {
                            ActionEvent.click().doLog {
                                setMspm("26.P57.S000.M000.K778.24139")
                                appendBIResource(false, getLiveRoomIdLiveData().value.toString(), "liveroomno")
                                appendBIResource(false, "1001", "type")
                            }
                        }
                        showRecharge(if (relation.newSecretRoom) SessionStatus.New else SessionStatus.Active)
                    }
                    if (needLog) {
                        ActionEvent.createSysDebug().doLog {
                            setMspm("abc_debug")
                            put("log", "男用户准备执行自动上麦")
                            put("chatTimeSeconds", relation.chatTimeSeconds.toString())
                            put(
                                "rechargeType",
                                (if (relation.newSecretRoom) SessionStatus.New else SessionStatus.Active).toString()
                            )
                        }
                    }
                }
                chatTimeSecondsLiveData.value = relation.chatTimeSeconds
            }
        )
    }

    private fun removeTimer() {
        handler.removeCallbacks(timerRunnable)
    }

    /**
     * 剩余 30 秒时上报一次
     */
    private fun requestCountdown() {
        // Sends the room id as a string; the response is not used.
        countdownSource.load(liveRoomId.value.toString()).subscribe(true, false)
    }

    /**
     * 开始计费心跳
     */
    private fun startHeartbeat() {
        // Posted rather than run directly, so the first beat goes out on a later main-loop turn.
        handler.post(heartbeatRunnable)
        ActionEvent.createSysDebug().doLog {
            setMspm("abc_debug")
            put("log", "开始计费心跳")
        }
        logger.log("开始计费心跳")
    }

    /**
     * 主动结束通话，只发送一次
     */
    private fun requestActiveEnd(endSource: String) {
        // A second call while the first request is pending is dropped. onComplete clears the flag,
        // inChat and the countdown, so a later chat can send its own end request.
        if (activeEndSentFlag) return
        activeEndSentFlag = true
        activeEndSource.load(
            PrivacyHeartRequest(
                chatId,
                liveRoomId.value.toString(),
                endSource
            )
        ).subscribe(true, false, onComplete = {
            activeEndSentFlag = false
            inChat = false
            removeTimer()
        })
    }

    /**
     * 结束计费心跳
     */
    private fun stopHeartbeat(
        needSendActiveEnd: Boolean = true,
        endReason: String
    ) {
        logger.log("计费心跳结束")
        ActionEvent.createSysDebug().doLog {
            setMspm("abc_debug")
            put("log", "结束计费心跳")
            put("activeEndRequest", needSendActiveEnd.toString())
            put("endSource", endReason)
        }
        // Removes only a beat still queued on the handler; a request already sent is not affected.
        handler.removeCallbacks(heartbeatRunnable)
        if (needSendActiveEnd) {
            requestActiveEnd(endReason)
        }
    }

    /**
     * 弹出充值界面，女用户不弹
     */
    fun showRecharge(type: SessionStatus) {
        val profile = Session.getProfile()
        // A female profile gets no recharge prompt; a null profile still does.
        if (profile != null && profile.isFemale) return
        // emit is a suspending call, so it is launched in viewModelScope.
        viewModelScope.launch {
            getRechargeFlow().emit(type)
        }
    }

    fun enterPrivacyRoom(
        activity: FragmentActivity?,
        userId: String,
        source: XhwEntryPoint
    ) {
        // Opens the room with the returned room number and source, using empty strings when either
        // is missing.
        privacyQuerySource.load(Pair(userId, source))
            .subscribe(true, true, onSuccess = { _, data ->
                PrivacyRoomLauncher.launch(
                    activity,
                    data.liveRoomNo() ?: "",
                    userId,
                    data.query?.source?.value ?: ""
                )
            })
    }

    override fun accept(message: AbsMessage): Boolean {
        // Accepts every message.
        return true
    }

    /**
     * Returns the same sessionId LiveData for every session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return sessionId
    }

    fun getTimerLiveData(): LifeLiveData<Int> {
        return timerLiveData
    }

    /**
     * Setting true raises a mic-on Enter event through the registered observer.
     */
    fun getAutoOnMicLiveData(): MutableLiveData<Boolean> {
        return autoOnMicEnabled
    }

    fun getFirstChatLiveData(): LiveData<Boolean> {
        return firstChatLiveData
    }

    /**
     * Writes here drive privacyState, which can stop the heartbeat while a chat is running.
     */
    fun getMicMapLiveData(): MutableLiveData<Map<Int, UserSeatState<MicMeta>>> {
        return micMap
    }

    /**
     * Its value, as a string, is the room id sent in heartbeat, countdown and end requests.
     */
    fun getLiveRoomIdLiveData(): MutableLiveData<Long> {
        return liveRoomId
    }

    /**
     * Read by the update-time handler, where only an explicit false allows the automatic mic-on.
     */
    fun getOnMicLiveData(): MutableLiveData<Boolean> {
        return onMic
    }

    fun getRechargeFlow(): MutableSharedFlow<SessionStatus> {
        return rechargeFlow
    }

    fun getEnterEventLiveData(): MutableLiveData<MicState?> {
        return enterEvent
    }

    fun getRelationLiveData(): LiveData<PrivacyRoomRelationMeta> {
        return relationLiveData
    }

    fun getSessionIdLiveData(): MutableLiveData<String> {
        return sessionId
    }

    val targetUidLiveData: MutableLiveData<String>
        get() = targetUid

    companion object {
        fun get(): RoomPrivacyViewModel {
            // The instance comes from the store of ViewModelStoreHolder(0), not from the
            // calling screen.
            return ViewModelProvider(ViewModelStoreHolder(0)).get(RoomPrivacyViewModel::class.java)
        }
    }
}
