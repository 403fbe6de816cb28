/*
 * Runs a masked one-to-one match chat screen: it wraps a match-state object and exposes LiveData
 * for uncover status, chat counts, dialog visibility and the user's mask character, plus one-shot
 * network requests built on data sources. init should run first. It either adopts the shared
 * MaskMatchState instance when that instance describes the same match, or configures the local
 * one, and then subscribes forever to sessionId, profile and chatCount. Profile changes sync the
 * stored match id, rebuild the uncover status and start the match. Messages routed through
 * onMessageReceived update the uncover status, run a session query and emit hang-ups on
 * hangUpFlow, with several branches keyed to a 10-chat threshold.
 */
package com.netease.bae.message.impl.detail.mask.vm

import androidx.lifecycle.map
import android.util.Log
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.observeOnce
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.detail.mask.MaskMatchApi
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.detail.mask.meta.EndInfo
import com.netease.bae.message.impl.detail.mask.meta.MatchMsgRequestData
import com.netease.bae.message.impl.detail.mask.meta.QuestionDto
import com.netease.bae.message.impl.detail.mask.meta.UncoverStatus
import com.netease.bae.message.impl.message.p2p.HangUpMessage
import com.netease.bae.message.impl.message.p2p.UncoverMessage
import com.netease.bae.message.impl.message.p2p.UncoverUnlockMessage
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserMaskCharacter
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.command.QueryMiddleCommand
import com.netease.live.im.manager.ISessionService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.MaskMatchState
import unnamed.MatchPreference
import unnamed.Pair2
import unnamed.PreferenceProvider
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.UncoverGuidePreference
import unnamed.ValueProvider
import unnamed.getP2pSession

class MaskMatchViewModel2 : ViewModel() {
    /**
     * Replaced in init by the shared instance when it matches, so isMatching, sourceType,
     * sourceIndex and hangUpMessages are always read from whichever instance is current at the
     * time of the call.
     */
    private var matchState: MaskMatchViewModel = MaskMatchViewModel()
    private val recordStore by lazy { MatchPreference() }
    private val dialogStore by lazy { UncoverGuidePreference() }
    private val _dialogVisible = MutableLiveData<Boolean>()
    private val _uncoverStatus = MutableLiveData<Pair2<UncoverStatus, UncoverStatus>>()
    val realManMatchTip = MutableLiveData<Boolean>()
    val chatCount = LifeLiveData<Pair2<Int, Int>>()
    val mineMaskCharacter = MutableLiveData<UserMaskCharacter>()
    val hangUpFlow = MutableSharedFlow<Pair2<Boolean, HangUpMessage>>()
    /**
     * Recomputed only when _uncoverStatus emits, reading isMatching at that moment, so a change in
     * matching state alone does not refresh it; as a mapped LiveData its value is set only while
     * it has an active observer, and it stays null until then, which stopMatchIfNeeded checks.
     */
    val exitAllowed = _uncoverStatus.map { it.second.isUncovered || !isMatching }
    val partnerExitAllowed = _uncoverStatus.map { it.first.isUncovered || !isMatching }
    val sessionId: MutableLiveData<String> = MutableLiveData()
    val profile: MutableLiveData<Profile> = MutableLiveData()
    private val maskMatchApi: MaskMatchApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Builds the API through the app Retrofit using the quick instance. If that throws, it
        // falls back to creating the API directly on the app Retrofit.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(
                retrofit,
                MaskMatchApi::class.java
            )
        }.getOrElse { retrofit.create(MaskMatchApi::class.java) }
    }

    /**
     * The loader ignores its key; loadMineMaskCharacter always requests with an empty string.
     */
    private val mineMaskCharacterSource by DataSourceFactory.create<String, UserMaskCharacter?>(viewModelScope) {
        ServiceLocator.service(IUserBizService::class.java).fetchMineMaskCharacter()
    }

    private val uncoverSource by DataSourceFactory.create<String, Any>(viewModelScope) {
        maskMatchApi.uncover(it)
    }

    private val fingerGuessInviteSource by DataSourceFactory.create<Long, Any>(viewModelScope) {
        maskMatchApi.fingerGuessInvite(targetUserId = it)
    }

    private val fingerGuessAcceptSource by DataSourceFactory.create<Long, Any>(viewModelScope) {
        maskMatchApi.fingerGuessAccept(targetUserId = it)
    }

    private val fingerGuessEndSource by DataSourceFactory.create<EndInfo, Any>(viewModelScope) { param ->
        maskMatchApi.fingerGuessEnd(targetUserId = param.targetUserId, key = param.key)
    }

    private val fingerGuessQuestionsSource by DataSourceFactory.create<Long, List<QuestionDto>>(viewModelScope) {
        maskMatchApi.fingerGuessQuestions(targetUserId = it)
    }

    private val matchMsgDivideSource by DataSourceFactory.create<MatchMsgRequestData, Any>(viewModelScope) {
        maskMatchApi.maskMatchMsgDivide(
            mapOf(
                "targetUserId" to it.targetUserId,
                "msg" to it.msg
            )
        )
    }

    val dialogVisible: LiveData<Boolean>
        get() = _dialogVisible

    val uncoverStatus: LiveData<Pair2<UncoverStatus, UncoverStatus>>
        get() = _uncoverStatus

    /**
     * The larger of the two counts, with a missing pair or value treated as 0; for (3, 12) it
     * gives 12, so every 10-chat check treats that pair as past the threshold.
     */
    private val maxChatCount: Int
        get() = maxOf(chatCount.value?.first ?: 0, chatCount.value?.second ?: 0)

    val matchPageParam: MaskPageParam?
        get() = matchState.getPageParam()

    private fun loadMineMaskCharacter() {
        mineMaskCharacterSource.request("").observeForeverOnce {
            onMineMaskCharacterLoaded(it)
        }
    }

    /**
     * Only a successful result with non-null data replaces the value, so failures and empty
     * results keep the previous character.
     */
    private fun onMineMaskCharacterLoaded(it: Resource<String, UserMaskCharacter?>) {
        if (it.isSuccess) {
            val data = it.data
            if (data != null) {
                mineMaskCharacter.value = data
            }
        }
    }

    /**
     * For counts (4, 9) the maximum is 9, below 10, so missedDialog runs; once either side reaches
     * 10, exit runs instead.
     */
    fun handleMissedOrExit(missedDialog: ValueProvider<Unit>, exit: ValueProvider<Unit>) {
        if (maxChatCount < 10) {
            missedDialog.invoke()
        }else{
            exit.invoke()
        }
    }
    /**
     * Pauses only while matching, with a non-empty session id and an exitAllowed that already
     * holds a value; if any of these is missing, the match keeps running.
     */
    fun stopMatchIfNeeded() {
        if (isMatching) {
            if (!sessionId.value.isNullOrEmpty() && exitAllowed.value != null) {
                matchState.pause()
            }
        }
    }

    private fun startMatchIfNeeded() {
        if (isMatching) {
            matchState.start()
        }
    }

    fun init(matching: Boolean, param: MaskPageParam?) {
        val other = MaskMatchState.maskViewModel
        // A shared match state is adopted only when isSameMatch accepts the same matching flag and
        // page param; before the swap, MaskMatchState is notified to resume and then reset.
        if (other != null && other.isSameMatch(matching, param)) {
            MaskMatchState.notifyResume()
            MaskMatchState.reset()
            matchState = other
        } else {
            matchState.setMaskMatching(matching = matching)
            matchState.setPageParam(param = param)
        }
        // observeForever delivers any value already set at once, so a profile or session id
        // assigned before init is still handled here.
        sessionId.observeForever {
            onSessionIdChanged(it)
        }
        profile.observeForever {
            onProfileChanged(it)
        }
        chatCount.observeForeverWithNoStick {
            onChatCountChanged(it)
        }
    }

    fun observeMatchDivide(matching: Boolean, pageParam: MaskPageParam?, viewLifecycleOwner: LifecycleOwner) {
        // Acts only on a matching page that starts a match, and only for the first profile emitted
        // while the view lifecycle is active.
        if (matching && pageParam != null && pageParam.isStartMatch) {
            profile.observeOnce(viewLifecycleOwner) {
                // A null page message is sent as an empty string; the result is only logged and
                // does not change any state.
                requestMatchMsgDivide(MatchMsgRequestData(it.userId, pageParam.maskMatchMsg ?: ""))
                    .observe(viewLifecycleOwner) {
                        if (it.isSuccess) {
                            Log.d("MaskMatchDivideInfo", "success")
                        } else if (it.isError) {
                            Log.d("MaskMatchDivideInfo", "failure")
                        }
                    }
                // The tip is raised only for a non-robot match and only once per signed-in user,
                // because the per-user flag is written before the tip is shown.
                if (it.promMatch != null && !it.promMatch!!.robotMatch) {
                    if (isFirstRealManMatch()) {
                        saveFirstRealManMatch(isFirst = false)
                        realManMatchTip.value = true
                    }
                }
            }
        }
    }

    private fun requestMatchMsgDivide(data: MatchMsgRequestData): LiveData<Resource<MatchMsgRequestData, Any>> =
        matchMsgDivideSource.request(data)

    override fun onCleared() {
        super.onCleared()
        // Whether the match actually stops depends on stopIfNotCurrent, which decides this by
        // itself.
        matchState.stopIfNotCurrent()
    }

    /**
     * Marks whichever side has the given user id as uncovered and revealed, and does nothing if no
     * status has been set yet. The same pair object is posted again, so observers and both exit
     * mappings rerun.
     */
    fun onUncoverMessage(userId: String) {
        val status = _uncoverStatus.value
        status?.let {
            val self = status.first
            if (self.userId == userId) {
                self.setUncovered(true)
                self.isRevealed = true
            }
            val target = status.second
            if (target.userId == userId) {
                target.setUncovered(true)
                target.isRevealed = true
            }
            _uncoverStatus.value = status
            submitFiveCountQuery()
        }
    }

    fun leaveMatch() {
        // Inside with, stop and exitMatch2 belong to matchState, while recordStore and profile are
        // this view model's fields; the match is recorded under the profile's user id, or an empty
        // string if no profile is set.
        with(matchState) {
            stop()
            recordStore.markMatched(profile.value?.userId ?: "")
            exitMatch2()
        }
    }

    /**
     * 取出最近一条被动结束的挂断消息，并清空缓存的挂断消息
     * maybe null
     */
    fun takePassiveExitMessage(): HangUpMessage? {
        val messages = matchState.hangUpMessages
        if (messages.isEmpty()) return null
        // Searches newest first, so for call types [3001, 2000, 3001] the last message is
        // returned.
        val message = messages.reversed().firstOrNull { it.callType == 3001 }
        if (message != null && maxChatCount < 10) {
            openSession()
        }
        // The cached list is cleared even when no 3001 message was found, so every other hang-up
        // message is discarded too.
        messages.clear()
        return message
    }

    private fun updateDialogVisible() {
        // Mirrors the stored flag, so the dialog shows whenever the preference says it has been
        // shown.
        _dialogVisible.value = dialogStore.isShown()
    }

    fun dismissDialog() {
        dialogStore.setShown(false)
        _dialogVisible.value = false
    }

    fun openSession() {
        // Returns without any effect while no session id has been set.
        val sid = sessionId.value ?: return
        val session = ServiceLocator.service(ISessionService::class.java).getP2pSession(sessionId = sid)
        session.property.setFlags(true)
    }

    /**
     * Without promMatch, both sides default to uncovered exactly when not matching, and the self
     * chat flag is false. With promMatch chats at 12, the self flag is true (12 >= 10). The
     * target's third value is always false.
     */
    private fun updateUncoverStatus(profile: Profile) {
        val self = UncoverStatus(
            Session.userId,
            if (profile.promMatch != null) profile.promMatch!!.uncover else !isMatching,
            (if (profile.promMatch != null) profile.promMatch!!.chats else 0) >= 10
        )
        val target = UncoverStatus(
            profile.userId,
            if (profile.promMatch != null) profile.promMatch!!.targetUncover else !isMatching,
            false
        )
        _uncoverStatus.value = Pair2(self, target)
    }

    private fun onSessionIdChanged(sid: String) {
        matchState.sessionId = sid
    }

    private fun onProfileChanged(profile: Profile) {
        // The order matters: syncMatchId may call leaveMatch for a stale match before the status
        // is rebuilt and the match is started again.
        syncMatchId()
        updateUncoverStatus(profile)
        if (isMatching) {
            loadMineMaskCharacter()
            startMatchIfNeeded()
        }
    }

    /**
     * The previous pair is kept in matchState.sourceType and sourceIndex, so each check fires only
     * when a count changes to the value. Example: previous (9, 7) and new (10, 7) submits the
     * query once and sets isStarted, and a later (10, 10) no longer submits.
     */
    private fun onChatCountChanged(pair: Pair2<Int, Int>) {
        if (!isMatching) {
            return
        }
        if (pair.first == 1 && pair.first != matchState.sourceType) {
            updateDialogVisible()
        }
        if ((pair.first == 10 && pair.first != matchState.sourceType)
            || (pair.second != matchState.sourceIndex && pair.second == 10)
        ) {
            if (!matchState.isStarted) {
                matchState.isStarted = true
                submitFiveCountQuery()
            }
        }
        matchState.sourceType = pair.first
        matchState.sourceIndex = pair.second
    }

    /**
     * The stored id is keyed by the profile's user id, and the current id is 0 when there is no
     * page param. If they are equal, nothing happens. While matching, the current id is stored.
     * When not matching, a record of 55 against a current id of 0 leads to leaveMatch.
     */
    private fun syncMatchId() {
        val id = profile.value?.userId ?: ""
        val recordId = recordStore.getMatchId(id)
        val currentId = matchPageParam?.matchId ?: 0L
        if (recordId == currentId) {
            return
        }
        if (isMatching) {
            recordStore.setMatchId(id, currentId)
        } else if (recordId != 0L) {
            leaveMatch()
        }
    }

    /**
     * Acts only when the sender is the current profile's user and then marks both sides uncovered;
     * the query is submitted even when no status exists yet.
     */
    private fun onUncoverUnlocked(userId: String) {
        val value = profile.value
        if (value?.userId == userId) {
            val status = _uncoverStatus.value
            if (status != null) {
                status.first.setUncovered(true)
                status.second.setUncovered(true)
                _uncoverStatus.value = status
            }
            submitFiveCountQuery()
        }
    }

    private fun submitFiveCountQuery() {
        // Runs on the session host's executor, querying the current session id (an empty string
        // when none is set) under the "maskMatchFiveCount" tag.
        val sessionHost =ServiceLocator.service(ISessionHost::class.java)
        val executor = sessionHost.executor
        executor.execute(QueryMiddleCommand(
            sessionHost.executor,
            sessionHost,
            listOf(
                QueryRequest(
                    sessionId.value ?: ""
                )
            ),
            "maskMatchFiveCount",
            false,
            true
        ))
    }

    private fun onHangUp(message: HangUpMessage) {
        // Only call type 3001 is handled; other hang-ups are ignored here but may still be read
        // later through takePassiveExitMessage.
        if (message.callType != 3001) {
            return
        }
        if (maxChatCount < 10) {
            openSession()
        }
        // emit suspends, so it is launched in viewModelScope; with default MutableSharedFlow
        // settings, an emission made while no collector is active is dropped.
        viewModelScope.launch {
            hangUpFlow.emit(Pair2(true, message))
        }
    }

    fun onMessageReceived(msg: Any?) {
        when (msg) {
            is UncoverMessage -> {
                // A null autoUncover counts as false and shows the target-uncovered toast; message
                // types not listed here are ignored.
                if (msg.autoUncover == true) {
                    ToastHelper.showToast(StringResources3.message_autoUncoverMaskTip)
                } else {
                    ToastHelper.showToast(StringResources3.message_targetUncovered)
                }
                onUncoverMessage(msg.fromUserId)
            }
            is UncoverUnlockMessage -> {
                onUncoverUnlocked(msg.fromUserId)
            }
            is HangUpMessage -> {
                onHangUp(msg)
            }
        }
    }

    /**
     * Each request method returns the data source's LiveData for that key; the caller observes it
     * to get the result.
     */
    fun requestUncover(target: String): LiveData<Resource<String, Any>> {
        return uncoverSource.request(target)
    }

    fun requestFingerGuessInvite(targetUserId: Long): LiveData<Resource<Long, Any>> {
        return fingerGuessInviteSource.request(targetUserId)
    }

    fun requestFingerGuessEnd(endInfo: EndInfo): LiveData<Resource<EndInfo, Any>> {
        return fingerGuessEndSource.request(endInfo)
    }

    fun requestFingerGuessAccept(targetUserId: Long): LiveData<Resource<Long, Any>> {
        return fingerGuessAcceptSource.request(targetUserId)
    }

    fun requestFingerGuessQuestions(targetUserId: Long): LiveData<Resource<Long, List<QuestionDto>>> {
        return fingerGuessQuestionsSource.request(targetUserId)
    }

    fun canSelfUncover(): Boolean {
        // Also returns true while matching before any status has been set, because a missing value
        // is not equal to true.
        return isMatching && uncoverStatus.value?.first?.isUncovered != true
    }

    fun canTargetUncover(): Boolean {
        return isMatching && uncoverStatus.value?.second?.isUncovered != true
    }

    private fun isFirstRealManMatch(): Boolean {
        // The key combines a fixed prefix with the signed-in user id, and the default 0 means the
        // tip has not yet been shown for that user.
        return PreferenceProvider.get(
            "firstRealManMatch" + Session.userId,
            0
        ) as Int == 0
    }

    private fun saveFirstRealManMatch(isFirst: Boolean) {
        // Always writes 1 under the same per-user key, so isFirstRealManMatch returns false from
        // then on.
        PreferenceProvider.set(
            "firstRealManMatch" + Session.userId,
            1
        )
    }

    /**
     * Delegates to the current matchState, so the value follows the swap that init may make.
     */
    private val isMatching: Boolean
        get() = matchState.isMatching()

    companion object
}
