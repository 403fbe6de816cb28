/*
 * Keeps the state of the one live room the user has entered and shares it with room screens and
 * the floating entry. enter() records the request, resets helpers and starts the loads: the
 * detail, and with the new detail API also the admin list, the enter relation and extra data.
 * enterObserver then checks each detail result against the current request and publishes it into
 * roomDetailLive. Most LiveData here are maps of roomDetailLive. Push messages in onMessage and
 * the update helpers change the held RoomDetail in place and post it again. exit() clears the room
 * state, and onCleared removes the global observers that registerObservers added.
 */
package com.netease.cloudmusic.live.demo.room.detail

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import biz.PrivacyProfileInPush
import biz.zentafen.IMatchBizInterface
import com.alibaba.fastjson.JSON
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.dress.IDressManager
import com.netease.bae.user.i.msg.CommonUriJumpMessage
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeResult
import com.netease.cloudmusic.core.interprocess.utils.ProcessUtils
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.cloudmusic.live.demo.message.BigRocketRewardMessage
import com.netease.cloudmusic.live.demo.message.ChangeLockTypeMessage
import com.netease.cloudmusic.live.demo.message.IconChangeMessage
import com.netease.cloudmusic.live.demo.message.ManagerUserMessage
import com.netease.cloudmusic.live.demo.message.OnPosTypeSwitchMessage
import com.netease.cloudmusic.live.demo.message.OpenUrlMessage
import com.netease.cloudmusic.live.demo.message.RejectInviteMessage
import com.netease.cloudmusic.live.demo.message.RocketRewardMessage
import com.netease.cloudmusic.live.demo.message.SetAdminMessage
import com.netease.cloudmusic.live.demo.message.SloganChangeMessage
import com.netease.cloudmusic.live.demo.monitor.EnterStepRecorder
import com.netease.cloudmusic.live.demo.monitor.LiveMonitor
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem
import com.netease.cloudmusic.live.demo.room.onlineList.AdminDataSource
import com.netease.cloudmusic.live.demo.room.onlineList.FamilyMemberDTO
import com.netease.cloudmusic.live.demo.share.RoomShareDataSource
import com.netease.cloudmusic.livemini.vm.LiveMiniEvent
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.gift.impl.meta.TurnRedShowPreference
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.session.runUI
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityProvider
import unnamed.BILog
import unnamed.BaseViewModel
import unnamed.Channel2
import unnamed.DetailApiSwitch
import unnamed.EngineType
import unnamed.EnterExtraProvider
import unnamed.ChatroomOnlineBiLog
import unnamed.HatKingRoomInfo
import unnamed.UserEventObservers
import unnamed.ViewModelLoader
import unnamed.ObserverHub
import unnamed.LifecycleHolder
import unnamed.Logger
import unnamed.LockTypeRequest
import unnamed.MessageFilter
import unnamed.SwitchFreeModelRequest
import unnamed.OnlineConfig
import unnamed.Pair2
import unnamed.ProcessConfig
import unnamed.R
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.RoomEntryState
import unnamed.RoomTrace
import unnamed.ServiceLocator
import unnamed.SessionTitleProvider
import unnamed.SloganSettingRequest
import unnamed.LiveRoomViewModels
import unnamed.AppPreferences
import unnamed.observeLiveData

/**
 * Also acts as a message filter through accept(), which keeps only messages for the current room.
 * It supplies chat session titles through titleOf().
 */
open class RoomDetailViewModel : BaseViewModel(), MessageFilter, SessionTitleProvider {

    companion object {
        /**
         * Takes the view model from LiveRoomViewModels with index 0 and a flag that is the
         * negation of ProcessConfig.roomInViewer. Both of() overloads ignore their argument and
         * return whatever instance() returns, so they are not scoped to the fragment or activity
         * passed in.
         */
        fun instance(): RoomDetailViewModel {
            return LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        }

        fun of(input: Fragment): RoomDetailViewModel {
            return instance()
        }

        fun of(activity: FragmentActivity): RoomDetailViewModel {
            return instance()
        }
    }

    /**
     * Set in enter() and cleared in exit(). enterObserver.onSuccess compares each result's
     * liveRoomNo against it, so a detail for an earlier room is dropped.
     */
    var enterRequest: EnterRequest? = null
        private set

    /**
     * Each assignment is mirrored into enterLiveLive for observers. isAnchor also reads this field
     * directly.
     */
    var enterLive: EnterLive? = null
        set(value) {
            field = value
            enterLiveLive.value = value
        }

    /**
     * Both rocket messages are held only until showRocketReward runs. A ChatBigRocketMessage that
     * is already held stops a RocketRewardMessage from scheduling its own delayed display.
     */
    private var chatBigRocketMessage: ChatBigRocketMessage? = null
    private var rocketRewardMessage: RocketRewardMessage? = null

    /**
     * Filled in enter() for party rooms when the dialog limit config is on. exit() reads it to
     * finish the order types 2001 and 1001 that were pending, then resets it to null.
     */
    private var matchOrderStatus: Pair2<Boolean, Boolean>? = null

    /**
     * Uptime in ms when the page last became visible. 0 means no visit is open, so a second end
     * report is skipped.
     */
    private var startTime = 0L

    /**
     * 房间列表数据
     */
    val roomItems = MutableLiveData<List<RoomItem>>()

    /**
     * 家族房成员列表数据
     */
    val familyMembers = MutableLiveData<List<FamilyMemberDTO>>()

    /**
     * 派对房同步信息
     */
    val partyRoomSync = MutableLiveData<PartyRoomSync>()

    val inputText = MutableLiveData<String>()

    /**
     * A non-empty inputText marks the entry as a party room. enterObserver.onSuccess exits when
     * this disagrees with the detail's liveType, where 30 is the party type.
     */
    val isPartyRoomLive: LiveData<Boolean> = inputText.distinctUntilChanged().map {
        !it.isNullOrEmpty()
    }

    /**
     * Index of the selected page. onPageSelected sets it and enterMini resets it to 0.
     */
    val pageState = LifeLiveData(0)

    private val floatingHelper by lazy { PartyMediaMutexController() }

    /**
     * Loads a JSON string of extra enter data. enter() calls it only on the new detail API path.
     */
    private val extraSource by lazyDataSource<String, Map<String, String>>(viewModelScope) {
        DetailApiProvider().reportExtra(it)
    }

    val monitor by lazy { LiveMonitor() }

    /**
     * The one source of the current room. null means no room is entered. Update helpers mutate the
     * held object and assign it again, so every map below runs again even though the reference is
     * the same.
     */
    private val roomDetailLive = MutableLiveData<RoomDetail>()

    /**
     * 当前房间信息
     */
    val roomInfo: LiveData<RoomDetail>
        get() = roomDetailLive

    val creatorIdLive = roomInfo.map { it?.creator?.userId }

    val warningLive = roomDetailLive.map { it?.isWarning == true }

    val creatorProfile = roomDetailLive.map { it?.creator }

    val floatingVisibleLive = MutableLiveData<Boolean>()

    val liveRoomNo = roomInfo.map { it?.liveRoomNo }

    val liveType = roomDetailLive.map { it?.liveType }

    /**
     * True once a detail is held. exit() turns it back to false by posting null.
     */
    val roomReady = roomDetailLive.map { it != null }

    val openUrl = LifeLiveData<String>()

    val cpInfo = MutableLiveData<CpInfo>()

    val shareHelper by lazy {
        RoomShareDataSource(viewModelScope)
    }

    /**
     * Created on the first switchPosType call. On success it writes onPosType 1 (free) or 2 into
     * the held detail through updateOnPosType, using the value that was sent.
     */
    private val posTypeSource by lazy {
        RoomFreeModeDataSource(viewModelScope).also { source ->
            source.mediator.observeResult(onSuccessParam = { param -> updateOnPosType(param.onPosType == 1) })
        }
    }

    /**
     * Feeds cpInfo with the data of each result, or with null when a resource carries no data. The
     * observer is attached with observeForever when the source is first used.
     */
    private val cpSource by lazy {
        CpInfoDataSource(viewModelScope).also { source ->
            source.observable().observeForever { cpInfo.value = it?.data }
        }
    }

    /**
     * On success it applies the requested lock type to the held detail, where 2 means locked and
     * any other value means unlocked.
     */
    private val lockTypeSource by lazy {
        RoomLockTypeDataSource(viewModelScope).also { source ->
            source.mediator.observeResult(onSuccessParam = { param -> updateLockType(param.lockType == 2) })
        }
    }

    /**
     * On success it copies the requested slogan into the held detail through updateSlogan.
     */
    val sloganSource by lazy {
        RoomSloganSettingDataSource(viewModelScope).also { source ->
            source.mediator.observeResult(onSuccessParam = { param -> updateSlogan(param.slogan) })
        }
    }

    val creatorUserNo = roomDetailLive.map { it?.creator?.userNo }

    /**
     * Room quick-reach offers that pass the type check in quickReachMonitor. The flow has no
     * replay, so offers emitted while nothing collects are dropped.
     */
    internal val quickReachFlow = MutableSharedFlow<FamilyQuickReach>()

    val quickReach: SharedFlow<FamilyQuickReach>
        get() = quickReachFlow

    /**
     * On a successful load it stores the admin list on the held detail and posts it again. With no
     * detail held yet, the result is not applied.
     */
    private val adminSource by lazy {
        AdminDataSource(viewModelScope).also { source ->
            source.observable().observeLiveData(this) { resource ->
                if (resource.isSuccess) {
                    roomDetailLive.value?.let { detail ->
                        detail.adminList = resource.data
                        roomDetailLive.value = detail
                    }
                }
            }
        }
    }

    private val detailApi by lazy {
        DetailApiProvider()
    }

    /**
     * Loads the user's relation to the room. It is given the parameter map that enter() builds.
     */
    private val enterSource by lazyDataSource<Map<String, Any>, RoomRelation>(viewModelScope) {
        detailApi.enter(it)
    }

    /* 当前进入房间的关系数据。 */
    val relationData = MutableLiveData<RoomRelation>()

    /* 当前房间基本属性数据。 */
    private val enterObserver = object : ResultObserver2<EnterRequest, RoomDetail>() {
        // A 400 code shows the server message as a toast, and any other error falls back to the
        // default handling. Either way the failure is recorded, and a not-ready entry state
        // carrying the failed request is posted. A fatal error also leaves the room with type 3.
        override fun onError(resource: Resource<EnterRequest, RoomDetail>?) {
            if (resource != null && resource.code == 400) {
                ToastHelper.showToast(resource.msg ?: "")
            } else {
                super.onError(resource)
            }
            EnterStepRecorder.record("/info fail", false)
            enterRequestData.value = RoomEntryState(null, false).apply { enterRequest = resource?.param2 }
            if (resource?.isFatal() == true) {
                exit(3)
            }
            resource?.let {
                monitor.enterTracker().reportFailure(it.code, it.msg ?: "", it.error)
            }
        }

        // When room tracing is enabled, marks the start of the detail load. The user number falls
        // back to 0 and the timestamp of the request falls back to 0.
        override fun onLoading(resource: Resource<EnterRequest, RoomDetail>?) {
            if (RoomTrace.isEnabled()) {
                val uid = Session.profile?.userNo ?: 0L
                RoomTrace.trace(
                    "pre_info",
                    "start",
                    Channel2.gmoyi_party,
                    EngineType.YUNXIN,
                    "",
                    uid.toString(),
                    resource?.param2?.timestamp ?: 0L,
                    0L
                )
            }
        }

        // Checks and publishes a successful detail. The steps run in order and several of them
        // return early.
        override fun onSuccess(resource: Resource<EnterRequest, RoomDetail>?) {
            val data = resource?.data
            // A success with no data ends the room page without calling exit().
            if (data == null) {
                exitRoomEvent.value = true
                return
            }
            // A result for a room other than the current request, for example one from before a
            // page switch, is ignored.
            if (enterRequest?.liveRoomNo != data.liveRoomNo) {
                return
            }
            val request = resource.param2
            // Only the first successful detail in the view model's life counts as a first entry.
            // It is marked on the request and remembered for the end check further down.
            val firstEnter = isFirstEnter
            request?.isFirstIn = isFirstEnter
            isFirstEnter = false
            // Relation data from the enter call may arrive before or after the detail; copying it
            // here and onto the detail in enter() makes either order end with the relation
            // attached. A detail that carries the relation itself hands it on.
            if (relationData.value != null) {
                data.relation = relationData.value
            } else {
                relationData.value = data.relation
            }
            // A party room entry must get liveType 30 and a non-party entry must get any other
            // type. For example, a party entry that receives liveType 10 exits without publishing.
            // A null isPartyRoomLive skips this check.
            if (isPartyRoomLive.value == true && data.liveType != 30
                || isPartyRoomLive.value == false && data.liveType == 30
            ) {
                exit()
                return
            }
            roomDetailLive.value = data
            // Room type 2 marks a warned room and 1 a normal one. exit() resets it to 1.
            roomTypeData.value = if (data.isWarning) 2 else 1
            // 0: 房主, 1: 家族房房主, 2: 家族房观众, 3: 普通观众
            val guideType = if (isFamilyRoom.value == true) {
                if (isAnchor) 1 else 2
            } else {
                if (isAnchor) 0 else 3
            }
            val key = "firstTime_room_guide${Session.userId}$guideType"
            // Audience guides (2 and 3) show once per user and type, tracked by the key. The
            // family owner guide (1) shows only when a one-shot "created family room" flag is set,
            // and that flag is consumed here. Type 0 never shows. Example: the first family room
            // visit as audience gives role 2 and sets the key, and later visits give 4.
            val showGuide = if (guideType != 1) {
                (guideType == 2 || guideType == 3) && !AppPreferences.getValue(key, false)
            } else {
                val createdKey = "has_created_family_room${Session.userId}"
                val hasCreatedFamilyRoom = AppPreferences.getValue(createdKey, false)
                if (hasCreatedFamilyRoom) {
                    AppPreferences.putValue(createdKey, false)
                }
                hasCreatedFamilyRoom
            }
            if (showGuide) {
                roomRoleData.value = guideType
                AppPreferences.putValue(key, true)
            } else {
                roomRoleData.value = 4
            }
            // -1 means no room list is known. An ended room on the first entry, or with a list of
            // 0 or 1 items, closes the page through exitRoomEnd. Otherwise exitExhibitId asks for
            // a move along the list, in the request's forward direction, which defaults to true.
            val size = roomItems.value?.size ?: -1
            if (data.isEnd && (firstEnter || size in 0..1)) {
                exitRoomEnd.value = true
                return
            }
            if (data.isEnd) {
                exitExhibitId.value = request?.isForward ?: true
                return
            }
            // Only a detail that passes every check above reaches the ready entry state and the
            // success report.
            enterRequestData.value = RoomEntryState(data).apply { enterRequest = request }
            EnterStepRecorder.record("/info succ", true)
            monitor.enterTracker().reportSuccess()
            quickReachMonitor.updateRoomDetail(data)
        }
    }

    /**
     * Chosen once, on first access, by the detail API switch. loadDetail, enter and enterResult
     * cast it by reading the switch again, so the casts match only while the switch keeps the same
     * value.
     */
    val detailSource: Any by lazy {
        if (DetailApiSwitch.isEnabled()) {
            RoomDetailDataSource(viewModelScope).also { it.observable().observeLiveData(this, enterObserver) }
        } else {
            DetailDataSource(viewModelScope).also { it.mediator.observeLiveData(this, enterObserver) }
        }
    }

    /**
     * Posted when the entered room has already ended and the page should close.
     */
    val exitRoomEnd = LifeLiveData<Boolean>()

    /**
     * Posted for an ended room that is not the first entry. The value is the direction to move,
     * true when the request gives none.
     */
    val exitExhibitId = LifeLiveData<Boolean>()

    private val roomTypeData = MutableLiveData<Int>()

    val roomTypeLive = roomTypeData.distinctUntilChanged()

    /**
     * Guide role: 0 to 3 are the guide types from onSuccess, and 4 means no guide.
     */
    private val roomRoleData = MutableLiveData<Int>()

    val roomRole: LiveData<Int>
        get() = roomRoleData

    /**
     * Last entry state for the room page. exit() keeps the old detail in it, not ready, which
     * miniLiveRoomNo relies on.
     */
    private val enterRequestData = MutableLiveData<RoomEntryState>()

    private val hatKingInfoData = MutableLiveData<HatKingRoomInfo>()

    val roomInfoDisplayLive: LiveData<RoomEntryState> = enterRequestData

    val hatKingInfoLive: LiveData<HatKingRoomInfo> = hatKingInfoData

    val miniMode = MutableLiveData<Boolean>()

    val exitRoomEvent = LifeLiveData<Boolean>()

    private val miniHelper by lazy { LifecycleHolder() }

    /**
     * The room's view-model binders (RoomViewModelBinder on the room store): built on entering a room and ended when it
     * is left, so they pass its states on while it is minimized too, whichever screen shows it.
     */
    private var roomBinders: ViewModelLoader? = null

    /**
     * Creator nickname, given out by sessionTitleOf.
     */
    val sessionTitle = roomDetailLive.map { it?.creator?.nickName }.distinctUntilChanged()

    /** The room's chat room session id; messages are matched against it and chat is sent to it. */
    val sessionTitleLive = roomDetailLive.map<RoomDetail, String?> { it?.chatRoomId ?: "" }.distinctUntilChanged()

    val backToRoomEvent = MutableSharedFlow<Int>()

    val privacyInviteProfile = MutableSharedFlow<PrivacyProfileInPush>()

    /**
     * Forwards each non-null privacy invite to privacyInviteProfile. That flow has no replay, so
     * invites emitted without a collector are lost.
     */
    private val privacyInviteOb = Observer<PrivacyProfileInPush> {
        if (it != null) {
            viewModelScope.launch {
                privacyInviteProfile.emit(it)
            }
        }
    }

    /**
     * A logout leaves the room with the default type 3.
     */
    private val sessionLogoutObserver = Observer<String> {
        exit()
    }

    val roomOpen = roomDetailLive.map { it?.isEnd == false }

    /**
     * true until the first successful detail, then false for the rest of the view model's life. It
     * is not reset by exit().
     */
    var isFirstEnter: Boolean = true
        private set

    val enterLiveLive = MutableLiveData<EnterLive>()

    val isFamilyRoom = roomDetailLive.map { it?.isSpecial == true }

    /**
     * True while the current user is the room's creator or one of its admins.
     */
    val isManager: LiveData<Boolean> = roomDetailLive.map { IsAdminOrCreatorMapper().apply(it) as Boolean }

    /**
     * The user's identity in the room (0 owner, 1 admin, 2 ordinary, also while no detail is loaded), which the mics
     * take as the user's role.
     */
    val userIdListLive: LiveData<Int> = roomDetailLive.map { IdentityMapper().apply(it) as Int }

    private val turnRedPreference by lazy { TurnRedShowPreference() }

    private val turnRedShowData = MutableLiveData<Boolean>()

    val turnRedShow: LiveData<Boolean>
        get() = turnRedShowData

    val stickerGuide = MutableLiveData<Boolean>()

    /**
     * True while a dialog is shown over the room; plugins close their bubbles and tips on it.
     */
    val dialogShownLive = LifeLiveData<Boolean>()

    /**
     * The room's icon, shown by the floating entry.
     */
    val roomTitleLive = roomDetailLive.map { it?.roomInfo?.icon }.distinctUntilChanged()

    /**
     * Runs the delayed rocket reward display. onCleared removes its pending callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val isRoomAdmin = roomDetailLive.map { it?.relation?.roomUserStatus?.roomAdmin == true }

    /**
     * true for free seats (onPosType 1). distinctUntilChanged posts only when the mode flips, not
     * on every detail update.
     */
    val freeModeLive = roomDetailLive.map { it?.roomInfo?.onPosType == 1 }.distinctUntilChanged()

    /** The seat mode: 1 free seats, 2 seats by application (the mic queue's type). */
    val onPosTypeLive = roomDetailLive.map { it?.roomInfo?.onPosType }

    /** Whether the current user is the room's anchor. */
    val anchorStateLive = roomDetailLive.map { it?.isAnchor == true }

    /** The game lobby state the room detail carries (the sync message carries it in partyRoomSync). */
    val canShareLive = roomDetailLive.map { it?.bizDynamic?.gameLobby == true }

    /**
     * Fed each detail in onSuccess. Only reaches whose type() is 1 are emitted to quickReachFlow,
     * and null is ignored.
     */
    private val quickReachMonitor = FamilyQuickReachTimer(viewModelScope) { reach ->
        if (reach != null && reach.type() == 1) {
            viewModelScope.launch {
                quickReachFlow.emit(reach)
            }
        }
    }

    val miniVisibleLive = LifeLiveData<Boolean>()

    /**
     * Registers the global observers when the view model is created. onCleared removes them.
     */
    init {
        initSession()
    }

    /**
     * Writes 1 for free seats or 2 otherwise, and posts the detail again. It does nothing while no
     * detail is held.
     */
    internal fun updateOnPosType(isFree: Boolean) {
        roomDetailLive.value?.let {
            it.roomInfo.onPosType = if (isFree) 1 else 2
            roomDetailLive.value = it
        }
    }

    /**
     * Writes 2 for locked or 1 for unlocked, and posts the detail again. It does nothing without a
     * detail.
     */
    internal fun updateLockType(isLock: Boolean) {
        roomDetailLive.value?.let {
            it.roomInfo.lockType = if (isLock) 2 else 1
            roomDetailLive.value = it
        }
    }

    /**
     * Posts true only when the value is not already true, so repeated calls add no new update.
     */
    private fun markMiniVisible() {
        if (miniVisibleLive.value == null || miniVisibleLive.value == false) {
            miniVisibleLive.value = true
        }
    }

    /**
     * Sets the room icon and posts the detail again, which also feeds roomTitleLive.
     */
    private fun modifyMyroomIcon(icon: String) {
        roomDetailLive.value?.let {
            it.roomInfo.icon = icon
            roomDetailLive.value = it
        }
    }

    /**
     * Sets the slogan in the held room info and posts the detail again. It does nothing without a
     * detail.
     */
    internal fun updateSlogan(slogan: String) {
        roomDetailLive.value?.let {
            it.roomInfo.slogan = slogan
            roomDetailLive.value = it
        }
    }

    /**
     * Opens the reward URL if a reward is held, then drops both rocket messages so the next pair
     * starts empty.
     */
    private fun showRocketReward() {
        rocketRewardMessage?.let {
            openUrl.value = it.getUrl()
        }
        rocketRewardMessage = null
        chatBigRocketMessage = null
    }

    /**
     * In either process, the observer registration runs through runUI.
     */
    private fun initSession() {
        if (ProcessConfig.roomInViewer && ProcessUtils.getProcessName() == ApplicationWrapper.getInstance().packageName + ":viewer") {
            runUI {
                registerObservers()
            }
            return
        }
        runUI {
            registerObservers()
        }
    }

    /**
     * Subscribes to global events and keeps several derived values active for the view model's
     * life.
     */
    private fun registerObservers() {
        ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java)
            .logout().observeNoStickyForever(sessionLogoutObserver)
        // Mapped LiveData only compute while observed. These empty observers keep the maps current
        // so that code reading their value, such as isFamilyRoom in onSuccess, sees fresh data
        // without a screen attached.
        isFamilyRoom.observeForever { }
        warningLive.observeForever { }
        roomOpen.observeForever { }
        creatorProfile.observeForever { }
        // The room's chat room is entered while the room is, so its notices reach the room's observers.
        var chatRoom: String? = null
        // Leaves the previous chat room before entering the new one. An empty id, meaning no room,
        // enters none.
        sessionTitleLive.observeForever { id ->
            val sessions = ServiceLocator.getService(ISessionService::class.java)
            chatRoom?.let { sessions.getChat(it)?.exit() }
            chatRoom = id
            if (!id.isNullOrEmpty()) sessions.getChat(id)?.enter()
        }
        // true queues the floating entry in the media mutex helper, and false removes it.
        floatingVisibleLive.observeForever {
            if (it) {
                floatingHelper.enqueue()
            } else {
                floatingHelper.dequeue()
            }
        }
        turnRedPreference.handleGiftEntryRedPoint {
            turnRedShowData.value = it
        }
        // Seeds stickerGuide from the per-user preference.
        stickerGuide.value = stickerGuideShown
        ServiceLocator.getService(IEventCenter::class.java).of(ObserverHub::class.java)
            .getPrivacyObserver().observeNoStickyForever(privacyInviteOb)
    }

    /**
     * Moves the room to the floating state. The detail and request are kept and marked ready, so a
     * later enter() of the same room takes the quick return path instead of loading again.
     * exitRoomEvent closes the room page while showFloating(true) shows the entry.
     */
    fun enterMini() {
        enterRequestData.value = RoomEntryState(roomDetail, false).apply {
            enterRequest = this@RoomDetailViewModel.enterRequest
            ready = true
        }
        EnterStepRecorder.record("room mini", false)
        pageState.value = 0
        miniMode.value = true
        exitRoomEvent.value = true
        showFloating(true)
    }

    /**
     * Hides the mini entry when its value is unset or true, so an already hidden state is not
     * posted again.
     */
    fun onPageSelected(index: Int) {
        pageState.value = index
        if (miniVisibleLive.value == null || miniVisibleLive.value == true) {
            miniVisibleLive.value = false
        }
    }

    /**
     * Reports the largest of the three render times. For example, 120, 340 and 200 report 340.
     */
    fun onRenderTime(first: Long, second: Long, third: Long) {
        val max = Math.max(Math.max(first, second), third)
        Logger.info("lihua", "render时间：$max")
        monitor.renderTracker().onRender(max)
    }

    /**
     * Starts a detail load on whichever source detailSource holds. Results also reach
     * enterObserver.
     */
    fun loadDetail(request: EnterRequest): LiveData<Resource<EnterRequest, RoomDetail>> {
        return if (DetailApiSwitch.isEnabled()) {
            (detailSource as RoomDetailDataSource).load(request)
        } else {
            (detailSource as DetailDataSource).load(request)
        }
    }

    /**
     * The creator gets the family owner or host label. Any other uid found in familyMembers gets
     * the admin label. Everyone else gets "".
     */
    fun getRoleLabel(uid: String?): String {
        val context = ApplicationWrapper.getInstance()
        return if (roomDetail?.creator?.userId == uid) {
            context.getString(
                if (roomDetail?.isSpecial == true) R.string.chatRoom_familyOwner else R.string.chatRoom_host
            )
        } else {
            val member = familyMembers.value?.firstOrNull { it.userId == uid }
            if (member != null) {
                context.getString(R.string.chatRoom_admin)
            } else {
                ""
            }
        }
    }

    /**
     * Stored per user. The setter also pushes the value to stickerGuide.
     */
    var stickerGuideShown: Boolean
        get() = AppPreferences.getValue("StickerGuide${Session.userId}", false)
        set(value) {
            AppPreferences.putValue("StickerGuide${Session.userId}", value)
            stickerGuide.value = value
        }

    /**
     * The user moved on by hand, so the room guide for this entry counts as shown and is not
     * offered any more (4: no guide).
     */
    fun markGuideShownNow() {
        // Posts only when the role is not already 4.
        if (roomRoleData.value != 4) roomRoleData.value = 4
    }

    /**
     * Sends 1 for free seats or 2 otherwise for the current room. The detail is changed later, by
     * posTypeSource's success callback.
     */
    fun switchPosType(isFree: Boolean) {
        posTypeSource.switchFreeMode(SwitchFreeModelRequest(if (isFree) 1 else 2, currentLiveRoomNo))
    }

    /**
     * Sends 2 to lock or 1 to unlock. lockTypeSource's success callback applies the new type to
     * the detail.
     */
    fun switchLockType(isLock: Boolean) {
        lockTypeSource.switchLockType(LockTypeRequest(if (isLock) 2 else 1, currentLiveRoomNo))
    }

    /**
     * The returned LiveData reports the request result. sloganSource's success callback applies
     * the slogan.
     */
    fun changeRoomSloganSetting(slogan: String): LiveData<Resource<SloganSettingRequest, Any>> {
        return sloganSource.setRoomSlogan(SloganSettingRequest(slogan, currentLiveRoomNo))
    }

    /**
     * Applies room push messages to the held state. Message types not listed here are ignored.
     */
    open fun onMessage(message: Any) {
        when (message) {
            is OnPosTypeSwitchMessage -> {
                Logger.info(
                    "party",
                    "切换上下麦模式：" + (if (message.onPosType == 2) "普通模式" else "自由模式")
                )
                val detail = roomDetail
                // Only a switch for the room currently held is applied.
                if (detail != null && message.liveRoomNo == detail.liveRoomNo) {
                    roomDetailLive.value?.let {
                        it.roomInfo.onPosType = message.onPosType
                        roomDetailLive.value = it
                    }
                }
            }
            is ManagerUserMessage -> {
                // 1 means kicked and 2 means blacklisted, and both leave the room with type 3.
                // Other op types do nothing.
                when (message.opType) {
                    1 -> {
                        ToastHelper.showToast(R.string.chatRoom_kickByManager)
                        exit()
                    }
                    2 -> {
                        ToastHelper.showToast(R.string.chatRoom_blacklistedByManager)
                        exit()
                    }
                }
            }
            is SetAdminMessage -> {
                // A dismissed room exits and then still goes on to the target user handling below.
                if (message.subType == "room_dismiss") {
                    ToastHelper.showToast(R.string.chatRoom_roomDismiss)
                    ChatroomOnlineBiLog("roomDismiss").put("type", message.subType).send()
                    exit()
                }
                val targetUser = message.targetUser ?: return
                // Only changes aimed at the current user update the held admin flags.
                if (targetUser.userId.isNotEmpty() && targetUser.isMe) {
                    ChatroomOnlineBiLog("setAdmin").put("type", message.subType).send()
                    when (message.subType) {
                        "appoint_sub_leader" -> roomDetailLive.value?.let {
                            it.relation?.roomUserStatus?.roomAdmin = true
                            it.relation?.admin = true
                            roomDetailLive.value = it
                        }
                        "dispose_sub_leader" -> roomDetailLive.value?.let {
                            it.relation?.roomUserStatus?.roomAdmin = false
                            it.relation?.admin = false
                            roomDetailLive.value = it
                        }
                    }
                }
            }
            is RejectInviteMessage -> {
                val user = message.user
                if (user != null) {
                    ToastHelper.showToast(
                        ApplicationWrapper.getInstance().getString(R.string.chatRoom_noticeRefuse, user.nickName)
                    )
                }
                ChatroomOnlineBiLog("rejectInvite").put("user", user?.userId).send()
            }
            is IconChangeMessage -> {
                // An empty userId applies to the room for everyone. Otherwise the icon changes
                // only when the message names the current user.
                if (message.userId.isNotEmpty()) {
                    if (Session.userId == message.userId) {
                        modifyMyroomIcon(message.newIcon)
                    }
                } else {
                    modifyMyroomIcon(message.newIcon)
                }
            }
            is SloganChangeMessage -> {
                // Follows the same rule as icon changes: an empty userId applies to all, otherwise
                // only to the named current user.
                if (message.userId.isNotEmpty()) {
                    if (Session.userId == message.userId) {
                        updateSlogan(message.newSlogan)
                    }
                } else {
                    updateSlogan(message.newSlogan)
                }
            }
            is ChangeLockTypeMessage -> {
                // Copies the pushed lock type as is, with no room number check.
                roomDetailLive.value?.let {
                    it.roomInfo.lockType = message.lockType
                    roomDetailLive.value = it
                }
            }
            is OpenUrlMessage -> {
                val keyStr = message.keyStr
                // The key is resolved through WebUrlResolver first; message.url is the fallback, and
                // an empty string can still be posted.
                var url = if (!keyStr.isNullOrEmpty()) WebUrlResolver.resolveUrl(keyStr) else ""
                if (url.isEmpty()) {
                    url = message.url ?: ""
                }
                openUrl.value = url
            }
            is ChatBigRocketMessage -> {
                chatBigRocketMessage = message
            }
            is RocketRewardMessage -> {
                // The reward shows after 7000 ms unless a ChatBigRocketMessage is already held. In
                // that case nothing is scheduled here and the reward waits for a delayRocketReward
                // call.
                rocketRewardMessage = message
                if (chatBigRocketMessage == null) {
                    delayRocketReward(7000L)
                }
            }
            is BigRocketRewardMessage -> {
                val viewKey = message.viewKey
                var url = ""
                if (viewKey.isNotEmpty()) {
                    url = WebUrlResolver.resolveUrl(viewKey)
                }
                if (url.isNotEmpty()) {
                    // The target URL gets idStr and the hit count. If building the Uri throws,
                    // nothing is posted.
                    runCatching {
                        val target = Uri.parse(url).buildUpon()
                            .appendQueryParameter("idStr", message.idStr)
                            .appendQueryParameter("luckyPrizeHitCount", message.luckyPrizeHitCount.toString())
                            .build().toString()
                        openUrl.value = target
                    }
                }
            }
            is CommonUriJumpMessage -> {
                // A liveRoomNo of 0 is ignored. Routing needs a currently active activity.
                if (message.liveRoomNo != 0) {
                    val nowActiveActivity = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity
                    if (nowActiveActivity != null) {
                        KRouter.routeInternal(nowActiveActivity, message.openUrl)
                    }
                }
            }
        }
    }

    /**
     * Starts or resumes a room. It sets up the monitor and helpers, returns early for the room
     * already held, leaves any previous room, and then starts the loads.
     */
    fun enter(request: EnterRequest) {
        if (request.enterType == EnterLive.EnterType.Normal) {
            hatKingInfoData.value = HatKingRoomInfo(request.liveRoomNo, partyRoomSync.value?.hatKingUserId)
            val now = System.currentTimeMillis()
            monitor.startEnter(request.liveRoomNo, now, now, EnterLive.EnterType.Normal)
        } else {
            monitor.markEnterType(request.enterType.value)
        }
        floatingHelper.startWork()
        miniHelper.onEnter()
        // Reuses the existing binders or creates them, and resumes them on every entry.
        roomBinders = (roomBinders ?: RoomLoggerProvider()).also { it.onResume() }
        miniMode.value = false
        showFloating(false)
        // Re-entering the same room, for example from the floating entry, publishes a ready state
        // again without loading anything.
        if (enterRequest?.liveRoomNo == request.liveRoomNo) {
            enterRequestData.value = RoomEntryState(roomDetail, true).apply {
                enterRequest = this@RoomDetailViewModel.enterRequest
                ready = true
            }
            EnterStepRecorder.record("room miniReturn", true)
            return
        }
        if (request.enterType == EnterLive.EnterType.PageSwitch) {
            val now = System.currentTimeMillis()
            monitor.startEnter(request.liveRoomNo, now, now, EnterLive.EnterType.PageSwitch)
        }
        // A different room is left first, with type 2 for a page switch and 4 otherwise. Only type
        // 3 clears the binders, so they survive the switch.
        enterRequest?.liveRoomNo?.let {
            exit(if (request.enterType == EnterLive.EnterType.PageSwitch) 2 else 4)
        }
        enterRequest = request
        monitor.enterTracker().start()
        // The new API path also loads admins, the relation and extra data. The old path loads only
        // the detail.
        if (DetailApiSwitch.isEnabled()) {
            (detailSource as RoomDetailDataSource).load(request)
            adminSource.getAdminList(request.liveRoomNo)
            enterSource.load(
                mapOf(
                    "liveRoomNo" to request.liveRoomNo,
                    "timestamp" to System.currentTimeMillis(),
                    "sourceUserId" to request.sourceUserId,
                    "token" to request.token,
                    "pubYunXin" to true
                )
            ).observeResult(true, true, onFail = {
                EnterStepRecorder.record("/enter fail", false)
                enterRequestData.value = RoomEntryState(null, false)
                exit(3)
            }, onSuccess = { _, data ->
                relationData.value = data
                roomDetailLive.value?.let {
                    it.relation = data
                    roomDetailLive.value = it
                }
            })
            // EnterExtraProvider data is serialized off the main thread, and the load is started
            // back on Main.
            viewModelScope.launch(Dispatchers.IO) {
                val json = JSON.toJSONString(EnterExtraProvider.collect())
                withContext(Dispatchers.Main) {
                    extraSource.load(json)
                }
            }
        } else {
            (detailSource as DetailDataSource).load(request)
        }
        // Per-room data keyed by room number: CP info and the two gift panels, which exit() clears
        // again.
        cpSource.loadCpInfo(request.liveRoomNo)
        ServiceLocator.getService(IGiftService::class.java).load(Source("VOICE_ROOM").apply {
            sourceId = request.liveRoomNo.toString()
        })
        ServiceLocator.getService(IGiftService::class.java).load(Source("FAMILY_GROUP_CHAT").apply {
            sourceId = request.liveRoomNo.toString()
        })
        ServiceLocator.getService(IDressManager::class.java)?.check()

        // Dispatches pending match orders (2001 for first, 1001 for second) for party rooms. With
        // no active activity it returns after storing the status.
        if (OnlineConfig.get("privacyroom#dialogLimit", true) && isPartyRoomLive.value == true) {
            val matchBiz = ServiceLocator.getService(IMatchBizInterface::class.java)
            matchOrderStatus = matchBiz.orderMatchStatus()
            val activity = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity ?: return
            if (matchOrderStatus?.first == true) {
                matchBiz.matchOrderDispatcher(activity, 2001, false) {}
            }
            if (matchOrderStatus?.second == true) {
                matchBiz.matchOrderDispatcher(activity, 1001, false) {}
            }
        }
    }

    /**
     * CommonUriJumpMessage passes for any room. Every other message must be a LiveNtfMessage whose
     * liveRoomNo equals currentLiveRoomNo.
     */
    override fun accept(message: AbsMessage): Boolean {
        if (message !is CommonUriJumpMessage) {
            val ntfMessage = message as? LiveNtfMessage
            if (ntfMessage == null || ntfMessage.liveRoomNo != currentLiveRoomNo) {
                return false
            }
        }
        return true
    }

    /**
     * 刷新房主的关注状态。
     */
    fun updateCreatorCollectState(isCollect: Boolean) {
        // Posts the detail again even when it has no relation, in which case nothing changes.
        roomDetailLive.value?.let {
            it.relation?.roomUserStatus?.collectRoomOwner = isCollect
            roomDetailLive.value = it
        }
    }

    fun consumeTurnRed() {
        // Acts only while the red point is shown. It is cleared after the preference records it as
        // seen.
        turnRedShowData.value?.takeIf { it }?.let {
            turnRedPreference.markRedPointShown {
                turnRedShowData.value = false
            }
        }
    }

    /**
     * State 1 opens a visit and logs an impression. Any other state closes the visit and logs its
     * duration. For example, a start at 10000 and an end at 25000 log 15000 ms.
     */
    fun onPageVisible(state: Int) {
        if (state == 1) {
            startTime = SystemClock.uptimeMillis()
            BILog.impress().doLog {
                mspm = "26.P133.S000.M000.K0000.23721"
                appendBIResource(id = roomDetail?.liveRoomNo.toString(), type = "liveroomno")
            }
        } else {
            if (startTime == 0L) {
                return
            }
            val duration = SystemClock.uptimeMillis() - startTime
            startTime = 0L
            BILog.createViewEnd().doLog {
                appendBIResource(id = roomDetail?.liveRoomNo.toString(), type = "liveroomno")
                put("duration", duration.toString())
            }
        }
    }

    /**
     * Releases the helpers, pending rocket callbacks, the quick-reach timer and the two global
     * observers added in registerObservers.
     */
    override fun onCleared() {
        super.onCleared()
        floatingHelper.finishWork()
        miniHelper.release()
        mainHandler.removeCallbacksAndMessages(null)
        quickReachMonitor.stop()
        ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java)
            .logout().removeObserver(sessionLogoutObserver)
        ServiceLocator.getService(IEventCenter::class.java).of(ObserverHub::class.java)
            .getPrivacyObserver().removeObserver(privacyInviteOb)
    }

    /**
     * The result stream of the chosen detail source. It uses the same cast rule as loadDetail.
     */
    val enterResult: LiveData<Resource<EnterRequest, RoomDetail>>
        get() = if (DetailApiSwitch.isEnabled()) {
            (detailSource as RoomDetailDataSource).observable()
        } else {
            (detailSource as DetailDataSource).mediator
        }

    val miniOwner: LifecycleOwner
        get() = miniHelper.owner

    fun onRouteDismiss() {
        markMiniVisible()
    }

    /**
     * Reads the number stored in room info, or 0 with no detail.
     */
    val roomInfoLiveRoomNo: Long
        get() = roomDetailLive.value?.roomInfo?.liveRoomNo ?: 0L

    /**
     * Falls back to the request's number while the detail is loading, and to 0 with no room at
     * all.
     */
    open val currentLiveRoomNo: Long
        get() = roomDetailLive.value?.liveRoomNo ?: (enterRequest?.liveRoomNo ?: 0L)

    /**
     * floatingVisibleLive's observer queues or removes the floating entry.
     */
    fun showFloating(show: Boolean, fromExit: Boolean = false) {
        floatingVisibleLive.value = show
    }

    fun backToRoom() {
        viewModelScope.launch {
            // Emits to a flow with no replay, so an emit without a collector is lost.
            backToRoomEvent.emit(0)
        }
    }

    fun delayRocketReward(delay: Long) {
        // The callback shows the held reward. onCleared cancels it if it is still pending.
        mainHandler.postDelayed({ showRocketReward() }, delay)
    }

    /**
     * Types used here: 2 for a page switch, 4 for another room switch, and 3 for a full leave, the
     * default. Only type 3 closes the page, posts the mini event and ends the binders.
     */
    open fun exit(type: Int = 3) {
        runUI {
            relationData.value = null
            showFloating(false, true)
            hatKingInfoData.value = null
            EnterStepRecorder.record("room exit", false)
            // The old detail keeps its identity in the entry state but loses its relation.
            // miniLiveRoomNo can still read its number after roomDetailLive is null.
            val detail = roomInfo.value
            detail?.relation = null
            enterRequestData.value = RoomEntryState(detail, false)
            roomDetailLive.value = null
            enterRequest = null
            roomTypeData.value = 1
            ServiceLocator.getService(IGiftService::class.java).clear("VOICE_ROOM")
            ServiceLocator.getService(IGiftService::class.java).clear("FAMILY_GROUP_CHAT")
            monitor.exitTracker().onExit(type)
            if (type == 3) {
                exitRoomEvent.value = true
                LiveMiniEvent(0).post()
                // The binders have passed the final state on (the leave, the player's release); they end with the stay.
                roomBinders?.onStart()
                roomBinders = null
            }
            // Finishes the same match orders that enter() recorded, then forgets them.
            if (OnlineConfig.get("privacyroom#dialogLimit", true) && isPartyRoomLive.value == true) {
                if (matchOrderStatus?.first == true) {
                    ServiceLocator.getService(IMatchBizInterface::class.java).orderMatchFinish(2001)
                }
                if (matchOrderStatus?.second == true) {
                    ServiceLocator.getService(IMatchBizInterface::class.java).orderMatchFinish(1001)
                }
                matchOrderStatus = null
            }
        }
    }

    /**
     * Gives the chat room id for any session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String?> {
        return sessionTitleLive
    }

    /**
     * Gives the creator's nickname for any session type.
     */
    fun sessionTitleOf(type: SessionTypeEnum): LiveData<String?> {
        return sessionTitle
    }

    fun isFreeMode(): Boolean {
        return roomDetail?.roomInfo?.onPosType == 1
    }

    /**
     * Falls back to 2 when no RTC token is held.
     */
    val rtcSupplierType: Int
        get() = roomDetail?.relation?.rtcToken?.rtcSupplierType ?: 2

    val creatorUserId: String
        get() = roomDetailLive.value?.creator?.userId ?: ""

    val isAnchor: Boolean
        get() = roomDetail?.creator?.isMe == true || enterLive?.isStart == true

    fun resetRoomRole() {
        // 0 is the owner guide value in roomRoleData.
        roomRoleData.value = 0
    }

    val roomDetail: RoomDetail?
        get() = roomDetailLive.value

    open val miniLiveRoomNo: Long
        get() = roomInfoDisplayLive.value?.detail?.liveRoomNo ?: 0L
}
