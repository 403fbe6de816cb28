/*
 * Keeps the seat state of a party room's mic panel and turns room events into updates of that
 * state. Entering a room or receiving hat king room info sets micFirstFetchTime and reloads the
 * data source. The fetcher registered in configureSource passes that value and the party room's
 * hat king id to PartyMicDatasource. Incoming messages go through enqueue, which updates seat
 * items, shows toasts for the current user's own seat changes, and pushes stickers, ejections and
 * seat effects to flows the UI collects. Most public LiveData are derived from selfSeatLive and
 * seatMapLive. An auto-invite countdown runs while a room is entered.
 */
package com.netease.cloudmusic.live.demo.mic.vm

import android.graphics.Point
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.appservice.logger.IAdLogger
import com.netease.bae.message.impl.meta.EjectRtcIM
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.message.HatKingChangeMessage
import com.netease.cloudmusic.live.demo.chat.message.StickerEjectEndMessage
import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import com.netease.cloudmusic.live.demo.message.AvatarFrameChangeMessage
import com.netease.cloudmusic.live.demo.message.EjectSingleMessage
import com.netease.cloudmusic.live.demo.message.GiftDynamicChangeMessage
import com.netease.cloudmusic.live.demo.message.GroundChangeMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.PartyMicDatasource
import com.netease.cloudmusic.live.demo.player.MicMonitor
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync
import com.netease.cloudmusic.live.demo.room.detail.RoomToken
import com.netease.cloudmusic.live.ground.app.ground.vm.GroundViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.velvavex.cloudmusic.live.timer.ITimerManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.ChatRoomStrings
import unnamed.CountdownTimer2
import unnamed.DataFetcher
import unnamed.HatKingRoomInfo
import unnamed.DebugMode
import unnamed.MicHatKingUpdater
import unnamed.MicMetaMapper
import unnamed.MicPetsEffect
import unnamed.MicUserUpdate
import unnamed.PartyMicGiftMeta
import unnamed.RemoteConfig
import unnamed.Resource
import unnamed.RoomEntryState
import unnamed.ServiceLocator
import unnamed.SessionTitleProvider
import unnamed.SharedPrefsHelper
import unnamed.SourceBuilder
import unnamed.ChatroomOnlineBiLog
import unnamed.UserSeatState

class MicViewModel : GroundViewModel<MicMeta>(), SessionTitleProvider {
    /**
     * Only incrementInviteCount changes this, and only upward. After the first call, canAutoInvite
     * stays false for the rest of this instance's life.
     */
    private var pendingInviteCount = 0
    /**
     * Holds a room number, not a time. It is written from roomStateLive or serverTimeLive just
     * before a reload and is read by the fetcher in configureSource.
     */
    private var micFirstFetchTime: Long = 0
    private var enterRequest: EnterRequest? = null

    private var viewPosition: Int = 0
    /**
     * A default Channel has no buffer, so send suspends until a collector of micEventFlowValue
     * takes the effect. Because of receiveAsFlow, each effect reaches only one collector.
     */
    private val micEventChannel = Channel<MicPetsEffect>()
    private val micEventFlow = micEventChannel.receiveAsFlow()

    /**
     * Not read or written here; callers reach it through positionFlagsValue.
     */
    private val positionFlags = mutableMapOf<Int, Boolean>()
    val floatPosition = LifeLiveData<Point>()

    val tipVisible = LifeLiveData<Boolean>()

    /**
     * Added to the x and y coordinates before toInt truncates them when the hat king updater
     * reports a float position.
     */
    private val halfPixel = DimensionUtils.dpToPxF(0.5f)
    /**
     * Created on first use, in enqueue for a HatKingChangeMessage. It finds seats through
     * findMicByUserId and publishes its computed position to floatPosition.
     */
    private val micHatKingUpdater by lazy {
        MicHatKingUpdater(dataSource(), seatMapLive, positionOffsetLive,
            { findMicByUserId(it) },
            { x, y ->
                floatPosition.value = Point((x + halfPixel).toInt(), (y + halfPixel).toInt())
            })
    }

    /**
     * The interval comes from remote config, defaulting to 60, and is scaled to milliseconds: 60
     * becomes 60000 ms. On finish it raises autoInviteFlag only if canAutoInvite holds at that
     * moment.
     */
    private val autoInviteTask = object : CountdownTimer2(
        (RemoteConfig.get("global#autoInviteMicTaskInterval", 60) as Number).toLong() * 1000L, false
    ) {
        override fun onTick(elapsed: Int, remaining: Int) {}
        override fun onFinish() {
            if (canAutoInvite) {
                autoInviteFlag.value = true
            }
        }
    }
    /**
     * Used only for the shouldInviteToday() gate before the countdown starts.
     */
    private val timerManager by lazy { SharedPrefsHelper() }

    /**
     * 加载开始时间
     */
    val loadStartTime = MutableLiveData<Long>(0L)

    /**
     * Ui展示时间
     */
    val renderStartTime = MutableLiveData(0L)

    /**
     * Set to true by the countdown and back to false by clearAutoInviteFlag. It is exposed
     * read-only as autoInvite.
     */
    private val autoInviteFlag = MutableLiveData(false)

    val roomStateLive = MutableLiveData<RoomEntryState>()
    val serverTimeLive = MutableLiveData<HatKingRoomInfo>()
    val sessionIdLive = MutableLiveData<String>()
    val micUsersLive = MutableLiveData<List<MicUserUpdate>>()
    val micStatusLive = MutableLiveData<Int>()
    val ejectRtcLive = LifeLiveData<EjectRtcIM>()

    val partyRoomLive = MutableLiveData<PartyRoomSync>()

    /**
     * 当前用户是否在麦上
     */
    val occupiedLive = selfSeatLive.map { it.count == 3 }
    /**
     * A count of 3 always shows the mic. A score of 1 or 2 shows it unless the room's onPosType is
     * 1. roomStateLive is read only when selfSeatLive changes, so a later room change alone does
     * not recompute this.
     */
    val showMicLive = selfSeatLive.map {
        when {
            it.count == 3 -> true
            (it.score == 2 || it.score == 1) -> roomStateLive.value?.detail?.roomInfo
                ?.onPosType != 1
            else -> false
        }
    }
    val ejectSourceFlow = MutableSharedFlow<Pair<String, Int>>()
    /**
     * True for count 3 (the on-seat state used throughout this class) and for count 2.
     */
    val activeLive = selfSeatLive.map {
        it.count == 3 || it.count == 2
    }
    /**
     * Collects the id of every seat whose count is not 0, so it covers more seats than the on-seat
     * checks that use count 3.
     */
    private val userIdListLive = seatMapLive.map { users ->
        users.entries.mapNotNull { (_, value) ->
            if (value.count == 0) null else {
                val micMeta: MicMeta = value.user
                micMeta.id
            }
        }
    }

    /**
     * Recomputed whenever either source changes. Before micStatusLive has a value, null differs
     * from 2, so activeLive alone decides the result.
     */
    private val micShowLive : MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun refreshShow() {
            value = (micStatusLive.value != 2) && (activeLive.value == true)
        }
        addSource(micStatusLive) { refreshShow() }
        addSource(activeLive) { refreshShow() }
    }
    /**
     * The map is mutated in place by updatePositionOffset and then re-set so that observers are
     * notified.
     */
    val positionOffsetLive = MutableLiveData<MutableMap<Int, Pair<Float, Float>>>(mutableMapOf())

    private val groundChangeLive = MutableLiveData<GroundChangeMessage>()
    val groundChangeOut: LiveData<GroundChangeMessage> = groundChangeLive
    /**
     * True while the own seat has lives or bonus equal to 1. A null seat gives false.
     */
    val processingLive = selfSeatLive.map {(it?.lives == 1) || (it?.bonus == 1)}

    // 贴图互动
    val stickerFlow = MutableSharedFlow<StickerMessage>()
    /**
     * Each pair holds a user id and a count. It is fed by ejectSourceFlow, by EjectSingleMessage
     * and by StickerEjectEndMessage, and the last of these always sends 0.
     */
    val ejectFlow = MutableSharedFlow<Pair<String, Int>>()
    val userIdFlow = MutableSharedFlow<String>()
    private val giftFlow = MutableSharedFlow<PartyMicGiftMeta>()
    /**
     * Maps a seat's turnIndex to the uptime at which its entry effect last fired, so the effect
     * fires at most once per 30 seconds for each seat.
     */
    private val lastPositionTimeMap = mutableMapOf<Int, Long>()
    /**
     * Holds the user numbers of occupied seats, without the current user's own number. It is
     * rebuilt on every seat map change.
     */
    private val micUserNoLive = MutableLiveData(hashSetOf<String>())
    /**
     * Lazy, so the datasource is built in viewModelScope on the first fetch.
     */
    private val micLoader by lazy { PartyMicDatasource(viewModelScope) }

    init {
        // map() LiveData only follows its source while observed. This empty observer keeps
        // occupiedLive current for callers that read .value.
        occupiedLive.observeForever { }

        // Only a non-null liveRoomNo changes the fetch key and reloads.
        serverTimeLive.observeForever { serverTime ->
            serverTime?.liveRoomNo?.let {
                micFirstFetchTime = it
                // The hat king room info and the room entry both overwrite micFirstFetchTime and
                // reload, so whichever arrives last is the room passed to the next fetch.
                resetMicTimer()
            }
        }
        // Entering a room sets the fetch key and reloads. A refresh without entering, in debug
        // mode only, zeroes loadStartTime and renderStartTime so the next fetch and render record
        // new times.
        roomStateLive.observeForever { roomStateControl ->
            if (roomStateControl.enter) {
                micFirstFetchTime = roomStateControl.liveRoomNo
                resetMicTimer()
            } else {
                if (roomStateControl.refresh) {
                    if (DebugMode.isEnabled()) {
                        AppLogger.log("mictrace", "micFirstFetchTime&lastMicViewCreateTime=0")
                        loadStartTime.setValueOrPost(0L)
                        renderStartTime.setValueOrPost(0L)
                    }
                }
            }

            // The countdown runs only while the room is entered and not exited. Entering starts it
            // only when identity is not 0 and shouldInviteToday() passes.
            if (!roomStateControl.enter) {
                ServiceLocator.get(ITimerManager::class.java).stopTask(autoInviteTask)
            } else {
                // A null detail makes the comparison null != 0, which is true, so only
                // shouldInviteToday() then decides.
                if (roomStateControl.detail?.identity() != 0 && timerManager.shouldInviteToday()) {
                    ServiceLocator.get(ITimerManager::class.java).startTask(autoInviteTask)
                }
            }
        }
        // Maps status 2 to score 0, status 1 to score 1 and any other status to score 2. It writes
        // the same seat object back so that the derived LiveData recompute.
        micStatusLive.observeForever { status ->
            selfSeatLive.value?.run {
                score = if (status == 2) 0 else if (status == 1) 1 else 2
                selfSeatLive.value = this
            }
        }
        // Forwards every ejectSourceFlow value into ejectFlow for as long as viewModelScope lives.
        viewModelScope.run {
            launch {
                ejectSourceFlow.collect {
                    ejectFlow.emit(it)
                }
            }
        }
        // Wraps the RTC ejection as an EjectSingleMessage so that it takes the same enqueue path,
        // and ends as a (userId, count) pair on ejectFlow.
        ejectRtcLive.observeForeverWithNoStick {
            val message = EjectSingleMessage().apply {
                userId = it.userId
                ejectIm = it.content
            }
            enqueue(message)
        }
        // On each seat map change, this republishes the other users on seats and fires entry
        // effects for occupied seats. Every seat that is not occupied has its throttle time reset
        // to 0, so a user who sits down there again gets the effect at once.
        seatMapLive.observeForever { micMutableMap ->
            val onMicUsers =
                micMutableMap.values.filter { it.count == 3 }
            val onMicUserNos =
                onMicUsers.mapNotNull { it.user.user?.userNo?.toString() }
            val onMicReportMembers =
                onMicUserNos.filter { it != Session.profile?.userNo?.toString() }
            AppLogger.log("ghostMic", "麦位变化, $onMicReportMembers")
            micUserNoLive.value = onMicReportMembers.toHashSet()
            onMicUsers.forEach {
                val user = it.user.user
                if (user != null) {
                    val lastTime = lastPositionTimeMap[it.turnIndex] ?: 0L
                    val currentTime = SystemClock.uptimeMillis()
                    val diffTime = currentTime - lastTime
                    // Example: a seat occupied at t = 100 s fires the effect; a map update at t =
                    // 110 s is skipped; one at t = 131 s fires again. A first entry compares
                    // against 0, so it fires whenever uptime exceeds 30 s.
                    if (diffTime > 30 * 1000L) {
                        micPositionShowEffect(it.turnIndex, user)
                        lastPositionTimeMap[it.turnIndex] = currentTime
                    }
                }
            }
            micMutableMap.values.filter { it.count != 3 }.forEach {
                lastPositionTimeMap[it.turnIndex] = 0L
            }
        }

    }

    // 存在未锁定的麦位且尚未发出邀请时才自动邀请
    private val canAutoInvite: Boolean
        get() {
            // A null seat map counts as having no free seat, which yields false.
            val hasFreeSeat = seatMapLive.value
                ?.filter { it.value.level == 0 }
                ?.isNotEmpty() == true
            return hasFreeSeat && pendingInviteCount == 0
        }

    /**
     * Only reloads the data source. The fetch then uses whatever micFirstFetchTime was set just
     * before.
     */
    private fun resetMicTimer() {
        dataSource().reload()
    }

    private fun micPositionShowEffect(position: Int, user: Profile) {
        // send suspends until someone collects, so each effect gets its own coroutine to keep the
        // caller from blocking.
        viewModelScope.launch {
            micEventChannel.send(MicPetsEffect(position, user, true))
        }
    }

    /**
     * Refetches every 30 seconds. The self-role hook maps micStatusLive 1 to score 1, 0 to score
     * 2, and anything else, null included, to score 0.
     */
    override fun configureSource(builder: SourceBuilder<MicMeta>) {
        builder.setLoader(MicMetaMapper())
            .setEnabled(false)
            .setInterval(30 * 1000L)
            .setSelfRole {
                selfSeatLive.value?.run {
                    score = when (micStatusLive.value) {
                        1 -> 1
                        0 -> 2
                        else -> 0
                    }
                    selfSeatLive.value = this
                }
            }
            .setFactory(object : DataFetcher<MicMeta> {
                override fun fetch(): LiveData<Resource<Any, List<MicMeta>>> {
                    // Records the load start only while it is 0. It stays set until a debug
                    // refresh zeroes it.
                    if (loadStartTime.value == 0L) {
                        val loadTime = System.currentTimeMillis()
                        AppLogger.log("mictrace", "micload时间：$loadTime")
                        loadStartTime.value = loadTime
                    }
                    val hatKingUserId = partyRoomLive.value?.hatKingUserId
                    // micFirstFetchTime is 0 until a room is entered or hat king room info arrives, and
                    // again after onCleared.
                    return micLoader.queueMicMetas(micFirstFetchTime, hatKingUserId)
                }
            })
    }

    val userIdList: LiveData<List<String>>
        get() = userIdListLive
    val showMic: LiveData<Boolean>
        get() = micShowLive

    val autoInvite: LiveData<Boolean>
        get() = autoInviteFlag

    val selfSeat: LiveData<UserSeatState<MicMeta>>
        get() = selfSeatLive

    /**
     * Whether the user has silenced their own mic (their seat's silenceByUser).
     */
    val isMicBusy: Boolean
        get() = selfSeatLive.value?.bonus == 1

    /**
     * isMicBusy as LiveData, for the mic panel's voice icon.
     */
    val voiceOff: LiveData<Boolean> = selfSeatLive.map { it?.bonus == 1 }

    val micGiftFlow: SharedFlow<PartyMicGiftMeta>
        get() = giftFlow

    /**
     * Matches only seats in state 3. findSeatedMic below matches the user's seat in any state.
     */
    fun findMicByUserId(userId: String): UserSeatState<MicMeta>? {
        return seatMapLive.value?.values?.firstOrNull {
            val metaUser: Profile? = it.user.user
            metaUser?.userId == userId && it.count == 3
        }
    }

    fun findSeatedMic(userId: String) = seatMapLive.value?.values?.find {
        val metaUser: Profile? = it.user.user
        metaUser?.userId == userId
    }

    fun isUserOnMic(userId: String): Boolean {
        return findMicByUserId(userId) != null
    }

    /**
     * A null seat gives false, because null == 1 is false for both fields.
     */
    fun isApplyingOrInvited(): Boolean {
        val seat = selfSeatLive.value
        return seat?.roundSeed == 1 || seat?.round == 1
    }

    /**
     * Does nothing if positionOffsetLive holds null. Otherwise it replaces the entry for index and
     * re-posts the same map.
     */
    fun updatePositionOffset(index: Int, offsetX: Float, offsetY: Float) {
        positionOffsetLive.value?.let {
            it[index] = Pair(offsetX, offsetY)
            positionOffsetLive.value = it
        }
    }

    /**
     * Like loadStartTime, this is recorded once and stays set until a debug refresh resets it to
     * 0.
     */
    fun markMicRendered() {
        if(renderStartTime.value == 0L) {
            val renderStartTime = System.currentTimeMillis()
            AppLogger.log("mictrace", "mic render时间:${renderStartTime}")
            this.renderStartTime.value = renderStartTime
        }
    }

    /**
     * Dispatches by message type. Types not listed here are ignored.
     */
    fun enqueue(message: Any) {
        when (message) {
            is GroundChangeMessage -> {
                // Toasts and the mic monitor start only for the current user's own seat. The seat
                // update below runs for every user.
                if (message.user?.isMe == true) {
                    when (message.actionType) {
                        41 -> {
                            ToastHelper.showToast(ChatRoomStrings.chatRoom_noticeCloseMicSuccess)
                        }

                        42 -> {
                            ToastHelper.showToast(ChatRoomStrings.chatRoom_noticeOpenMicSuccess)
                        }

                        // Reads the supplier type from the room state, falling back to 2 when
                        // either is null, and turns it into the RoomToken string handed to
                        // MicMonitor.
                        91 -> {
                            ServiceLocator.get(IAdLogger::class.java).firstDoing(2048)
                            val androidExchange = RoomToken.fromSupplierType(
                                roomStateLive.value?.rtcSupplierType ?: 2
                            )
                            MicMonitor.startMic(androidExchange.toString())
                            ToastHelper.showToast(ChatRoomStrings.chatRoom_joinMicMessage)
                        }

                        92,
                        93 -> {
                            ToastHelper.showToast(ChatRoomStrings.chatRoom_leaveMicMessage)
                        }
                    }
                }
                AppLogger.log(
                    "MicViewModel",
                    "收到im消息，用户：${message.user?.nickName}" +
                            ",状态：${message.state}, position:${message.position}"
                )
                // Converts the message into a seat item, tagged with the current hat king id, and
                // replaces that item in the data source. The seat map observers then follow from
                // that update.
                val meta = message.toMicMeta(partyRoomLive.value?.hatKingUserId)
                dataSource().updateItem(meta)
                groundChangeLive.notifyOnMain(message)
                ChatroomOnlineBiLog("groundChange")
                    .putParam("position", message.position)
                    .putParam("state", message.state)
                    .putParam("userId", message.user?.userId)
                    .putParam("userNo", message.user?.userNo)
                    .logEvent()
                //上麦/下麦
                if (message.actionType == 92 || message.actionType == 93) {
                    viewModelScope.launch {
                        // A null user id ends the coroutine before anything is emitted, so no
                        // leave effect is sent either.
                        val userId = message.user?.userId ?: return@launch
                        userIdFlow.emit(userId)
                        val user = message.user
                        if (user != null) {
                            viewModelScope.launch {
                                micEventChannel.send(MicPetsEffect(message.position, user, false))
                            }
                        }
                    }
                }
                //上麦动效
                if (message.actionType == 91) {
                    message.user?.run {
                        micPositionShowEffect(message.position, this)
                    }
                }
            }

            is GiftDynamicChangeMessage -> {
                val micMaps = seatMapLive.value
                val renderList = mutableListOf<MicMeta>()
                // Seat map keys are offsets from the config's start position. For example, with
                // startPosition 1, position 3 maps to key 2. Positions with no seat are skipped,
                // and the charm changes are applied in place and then pushed as one batch.
                message.posCharmChangeInfo.forEach { pos ->
                    val meta =
                        micMaps?.get(pos.position - dataSource().config.startPosition)?.user
                    if (meta != null) {
                        meta.charmValue = pos.posSumCharmValue
                        meta.serverTime = message.serverTime
                        renderList.add(meta)
                    }
                }
                dataSource().updateItems(renderList, false)
            }

            is AvatarFrameChangeMessage -> {
                val micMaps = seatMapLive.value
                val pos = (message as? AvatarFrameChangeMessage)
                if (pos != null && micMaps != null) {
                    val meta =
                        micMaps[pos.position - dataSource().config.startPosition]?.user
                    // Applies only when the seat's room number and user id both match the message.
                    // actionType 1 copies the frame and dress-ups from the message; any other
                    // value clears both. serverTime is then bumped by one before the item is
                    // replaced.
                    if (meta?.liveRoomNo == message.liveRoomNo &&
                        meta?.user != null && meta.id == message.user?.userId
                    ) {
                        meta.user!!.avatarFrame =
                            if (message.actionType == 1) message.user?.avatarFrame else null
                        meta.user!!.dressUpInfos =
                            if (message.actionType == 1) message.user?.dressUpInfos else null
                        meta.serverTime = meta.serverTime + 1
                        dataSource().updateItem(meta)
                    }
                }
            }

            is StickerMessage -> {
                viewModelScope.launch {
                    stickerFlow.emit(message)
                }
            }

            is EjectSingleMessage -> {
                viewModelScope.launch {
                    // A missing user id becomes an empty string and a missing eject count becomes
                    // 0.
                    ejectFlow.emit(Pair(message.userId ?: "", message.ejectIm?.count ?: 0))
                }
            }

            is StickerEjectEndMessage -> {
                viewModelScope.launch {
                    ejectFlow.emit(Pair(message.user?.userId ?: "", 0))
                }
            }

            is HatKingChangeMessage -> {
                // The updater reports tip visibility through this callback, which writes it to
                // tipVisible.
                micHatKingUpdater.updateHatKing(message.oldHatUser, message.newHatUser) {
                    tipVisible.value = it
                }
            }
        }
    }

    /**
     * The data source is reset only for the first request or for a different liveRoomNo. A
     * repeated request for the same room keeps the loaded seats.
     */
    fun setEnterRequest(request: EnterRequest) {
        if (this.enterRequest == null || this.enterRequest!!.liveRoomNo != request.liveRoomNo) {
            dataSource().reset(true)
        }
        this.enterRequest = request
    }

    /**
     * Releases the data source, stops the countdown and zeroes the fetch key, so any later fetch
     * would ask with 0.
     */
    override fun onCleared() {
        super.onCleared()
        enterRequest = null
        dataSource().release()
        ServiceLocator.get(ITimerManager::class.java).stopTask(autoInviteTask)
        micFirstFetchTime = 0
    }

    /**
     * Returns the same sessionIdLive whatever the session type is.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String>? {
        return sessionIdLive
    }

    fun getMicUserNoLive(): MutableLiveData<HashSet<String>> {
        return micUserNoLive
    }

    val micEventFlowValue: Flow<MicPetsEffect>
        get() = micEventFlow

    val positionFlagsValue: MutableMap<Int, Boolean>
        get() = positionFlags

    /**
     * Stores the value only; nothing in this class reads viewPosition.
     */
    var micPosition: Int
        get() = viewPosition
        set(usr) {
            this.viewPosition = usr
        }

    fun incrementInviteCount() {
        pendingInviteCount++
    }

    /**
     * 清除自动邀请标记
     */
    fun clearAutoInviteFlag() {
        autoInviteFlag.value = false
    }

    fun showMicGift(partyGiftMeta: PartyMicGiftMeta) {
        viewModelScope.launch {
            giftFlow.emit(partyGiftMeta)
        }
    }

    /**
     * Hands out the mutable LiveData, so callers can also set the party room.
     */
    fun getCurrentPartyRoom() = partyRoomLive

    companion object {
        /**
         * All three factories resolve the instance from the store of ViewModelStoreHolder(0).
         * ViewModelProvider keys instances by class, so calls that reach the same store get one
         * shared MicViewModel.
         */
        fun obtain(): MicViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(MicViewModel::class.java)
        }

        fun obtainForFragment(fragment: Fragment): MicViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(MicViewModel::class.java)
        }

        fun obtainForActivity(activity: FragmentActivity): MicViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(MicViewModel::class.java)
        }
    }
}
