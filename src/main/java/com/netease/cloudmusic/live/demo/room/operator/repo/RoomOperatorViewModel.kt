/*
 * Holds the live room's shared state as LiveData and turns three of those streams into mic
 * operations. Accept-apply messages, the mic-ready flag and blacklist events each trigger an
 * observer that looks up the active activity and hands an operation to dispatcher, which is built
 * over micEvents. The observers read roomDetail and enterLive, so those should be filled before
 * the triggering values arrive. The remaining methods are thin wrappers, each forwarding a request
 * to its own lazily created data source and returning that source's LiveData of Resource.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.netease.cloudmusic.live.demo.message.AcceptApplyMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.meta.ApplyMicResult
import com.netease.cloudmusic.live.demo.room.operator.meta.KickResult
import com.netease.cloudmusic.live.demo.room.operator.meta.ManagerOnResponse
import com.netease.cloudmusic.live.demo.room.operator.meta.MemberMeta
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import com.netease.cloudmusic.live.demo.room.operator.meta.UserProcessResponse
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder

import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.AcceptApplyOperation
import unnamed.BaseViewModel
import unnamed.DownMicOperation
import unnamed.InviteSource
import unnamed.MicState
import unnamed.Resource
import unnamed.RoomOperatorFactory
import unnamed.ServiceLocator
import unnamed.UserSeatState
import unnamed.TaskRunner
import unnamed.UserStateOperator
import unnamed.observeLiveData

class RoomOperatorViewModel : BaseViewModel() {
    companion object {
        /**
         * The argument of the other overloads is not used: all three build their provider from
         * ViewModelStoreHolder(0) and ask for this class.
         */
        fun obtain(): RoomOperatorViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(RoomOperatorViewModel::class.java)
        }

        fun obtain(fragment: Fragment): RoomOperatorViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(RoomOperatorViewModel::class.java)
        }

        fun obtain(activity: FragmentActivity): RoomOperatorViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(RoomOperatorViewModel::class.java)
        }
    }

    /**房间用户可操作事件*/
    val micEvents = MutableLiveData<UserSeatState<MicMeta>>()

    /**用户上麦的映射关系*/
    val applyMessage = MutableLiveData<AcceptApplyMessage>()

    /**房间内部的各种信息*/
    val roomDetail = MutableLiveData<RoomDetail>()

    /**进房相关信息*/
    val enterLive = MutableLiveData<EnterLive>()

    /**音频是否准备好了*/
    val micEnabled = MutableLiveData<Boolean>(false)

    /**是否繁忙*/
    val busy = MutableLiveData<Boolean>()

    /**进入小黑屋*/
    val blacklistEvent = MutableLiveData<MicState>()

    init {
        // distinctUntilChanged drops a repeat of the same value, so an identical message or flag
        // is acted on once. Any emission during construction comes from micEnabled's initial
        // false, which onMicEnabledChanged drops before it reaches dispatcher, declared below this
        // block.
        applyMessage.distinctUntilChanged().observeForever(::onApplyMessage)
        micEnabled.distinctUntilChanged().observeForever(::onMicEnabledChanged)
        blacklistEvent.observeLiveData(this, ::onBlacklistChanged)
    }

    val dispatcher: TaskRunner = UserStateOperator(micEvents)

    private fun onApplyMessage(applyMessage: AcceptApplyMessage?) {
        // A null message or the lack of an active activity ends here with nothing dispatched. The
        // room number falls back to 0 while roomDetail is unset.
        val message = applyMessage ?: return
        val activity = ServiceLocator.instance.getService(ActivityProvider::class.java).nowActiveActivity ?: return
        dispatcher.runBatch(
            AcceptApplyOperation(
                activity,
                roomDetail.value?.liveRoomNo ?: 0,
                message.token,
                null
            )
        )
    }

    private fun onMicEnabledChanged(micEnabled: Boolean?) {
        // Proceeds only when the flag is exactly true and busy is not true; false, null or a busy
        // room all return early.
        if (micEnabled != true || busy.value == true) {
            return
        }
        val autoJoin = enterLive.value?.isAutoJoinMic == true
        val isFreeToUpMic = roomDetail.value?.identity() == 0
        //自动上麦处理
        val operator = if (autoJoin) {
            roomDetail.value?.identity() ?: 2
        } else if (isFreeToUpMic) {
            0
        } else {
            -1
        }
        // The source is read from RoomDetailViewModel, not from this model's enterLive; a missing
        // value becomes an empty string, which selects ACTIVE_MIC.
        val target = RoomDetailViewModel.instance().enterLive?.source ?: ""
        val activity = ServiceLocator.instance.getService(ActivityProvider::class.java).nowActiveActivity
        // The -1 from the choice above, or no active activity, skips dispatch silently.
        if (operator != -1 && activity != null) {
            dispatcher.runTask(
                operator,
                RoomOperatorFactory(
                    activity,
                    roomDetail.value?.liveRoomNo ?: 0,
                    -1,
                    if (target == "homeTopEntrance") InviteSource.QUICK_MATCH else InviteSource.ACTIVE_MIC
                )
            )
        }
    }

    private fun onBlacklistChanged(micState: MicState?) {
        // The log entry is written before either branch runs, so both going on and leaving the mic
        // are recorded with their reason.
        micState ?: return
        val activity = ServiceLocator.instance.getService(ActivityProvider::class.java).nowActiveActivity ?: return
        ActionEvent.instance().doLog {
            setMspm("xhw_debug")
            putExtra("log", if (micState.onMic) "小黑屋上麦" else "小黑屋下麦")
            putExtra("reason", micState.reason.toString())
        }

        if (micState.onMic) {
            // Going on the mic uses the viewer's identity, or 2 when roomDetail is unset, and
            // passes the blacklist reason along with the request.
            dispatcher.runTask(
                roomDetail.value?.identity() ?: 2,
                RoomOperatorFactory(
                    activity,
                    roomDetail.value?.liveRoomNo ?: 0,
                    -1,
                    InviteSource.ACTIVE_MIC,
                    micState.reason
                )
            )
        } else {
            // Leaving the mic runs as a batch operation carrying only the activity and the room
            // number.
            dispatcher.runBatch(
                DownMicOperation(
                    activity,
                    roomDetail.value?.liveRoomNo ?: 0
                )
            )
        }
    }

    /**
     * Each source is created on first use and gets viewModelScope, which is cancelled when this
     * view model is cleared.
     */
    private val micCloseSource by lazy { MuteSwitchDataSource(viewModelScope) }

    private val micLeaveSource by lazy { ReportMuteDataSource(viewModelScope) }

    private val roomOperatorSource by lazy { InviteJoinMicDataSource(viewModelScope) }

    private val micMuteSource by lazy { ManagerUserDataSource(viewModelScope) }

    private val managerOnSource by lazy { ManagerJoinMicDataSource(viewModelScope) }

    private val applyMicSource by lazy { UserApplyMicDataSource(viewModelScope) }

    private val kickMemberSource by lazy { KickOutDataSource(viewModelScope) }

    private val micKickSource by lazy { BlacklistedDataSource(viewModelScope) }

    private val micInviteSource by lazy { QueueManageDataSource(viewModelScope) }

    private val setAdminSource by lazy { SetAdminDataSource(viewModelScope) }

    private val memberRemoveSource by lazy { CancelAdminDataSource(viewModelScope) }

    private val userProcessSource by lazy { UserProcessInviteDataSource(viewModelScope) }

    fun operateMic(request: MicOperateMeta): LiveData<Resource<MicOperateMeta, Any>> {
        // The request is passed on unchanged, and its type is also the first type parameter of the
        // returned Resource.
        return micCloseSource.mute(request)
    }

    /**
     * 踢人
     */
    fun kickMember(request: MicOperateMeta): LiveData<Resource<MicOperateMeta, KickResult>> {
        return kickMemberSource.kickOut(request)
    }

    /**
     * 管理上麦
     */
    fun setManagerOn(request: MicOperateMeta): LiveData<Resource<MicOperateMeta, ManagerOnResponse>> {
        return managerOnSource.managerOn(request)
    }

    /**
     * 麦位禁言
     */
    fun muteMic(request: MicOperateMeta): LiveData<Resource<MicOperateMeta, Any>> {
        return micMuteSource.managerOperator(request)
    }

    /**
     * 观众申请上麦响应
     */
    fun processUserInvite(request: MicOperateMeta): LiveData<Resource<MicOperateMeta, UserProcessResponse>> {
        // Used when a viewer responds to a mic invitation; the result carries a
        // UserProcessResponse.
        return userProcessSource.process(request)
    }

    fun inviteMic(meta: MicOperateMeta): LiveData<Resource<MicOperateMeta, Any>> {
        return micInviteSource.queueManage(meta)
    }

    fun setAdmin(meta: MemberMeta): LiveData<Resource<MemberMeta, Any>> {
        return setAdminSource.setAdmin(meta)
    }

    fun applyMic(meta: MicOperateMeta): LiveData<Resource<MicOperateMeta, ApplyMicResult>> {
        // The result carries an ApplyMicResult from the userOn call.
        return applyMicSource.apply(meta)
    }

    fun kickMic(meta: MicOperateMeta): LiveData<Resource<MicOperateMeta, Any>> {
        // Runs through the blacklisted call of its source.
        return micKickSource.blacklisted(meta)
    }

    fun removeMember(meta: MemberMeta): LiveData<Resource<MemberMeta, Any>> {
        // Takes a MemberMeta rather than a MicOperateMeta, matching setAdmin, and runs through the
        // cancelAdmin call.
        return memberRemoveSource.cancelAdmin(meta)
    }
}
