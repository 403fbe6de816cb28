/*
 * Tracks the PK battle of the current live room: three data sources keyed by the room number load
 * PK details, attack records and soldier configs, and their results are merged with fight and
 * state messages passed in through onMessage. Raw states from messages and from detail loads both
 * pass through handleStateChange and setPkState into stateLiveData, whose observer refreshes data
 * or runs the countdown. Fight updates are serialized by fightMutex, and lastFightTime keeps older
 * data from overwriting newer blood ratios. Attack-list merges are serialized by atkListMutex. An
 * entering RoomEntryState with details starts the loads and registers the close receiver; any
 * other entry state resets everything.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appservice.period.PeriodManager
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.message.PkFightOtherRoomMessage
import com.netease.cloudmusic.live.demo.message.PkFightOurRoomMessage
import com.netease.cloudmusic.live.demo.message.PkStateP2pMessage
import com.netease.cloudmusic.live.demo.message.PkStateRoomMessage
import com.netease.cloudmusic.live.demo.mic.pk.api.PkInfoApi
import com.netease.cloudmusic.live.demo.mic.pk.meta.AnchorViewInfoMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.AvatarFrame
import com.netease.cloudmusic.live.demo.mic.pk.meta.DressUpInfos
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightInfoMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightSoldierMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoUiMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkStateChangeMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.RoomInfo
import com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.User
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.ActionEvent
import unnamed.BaseViewModel
import unnamed.IoDispatcher
import unnamed.KeyValuePair
import unnamed.MessageFilter
import unnamed.ObserverHub
import unnamed.PkEventMode
import unnamed.PkFightManager
import unnamed.PkSoldierCache
import unnamed.PkSoldierManager
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.RoomEntryState
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.StringResourceIds
import unnamed.TimeFormatter
import unnamed.isInviteClosedByVersion

/**
 * As a MessageFilter it accepts state messages only for the current room, and P2P state messages
 * only for the logged-in user; titleOf returns the room name.
 */
class PkInfoViewModel : BaseViewModel(), MessageFilter {
    companion object {
        /**
         * Goes through ViewModelProvider, so an instance of this class already held in that store
         * is returned instead of a new one being built.
         */
        fun create() = ViewModelProvider(ViewModelStoreHolder(0)).get(PkInfoViewModel::class.java)
    }

    /**
     * Observed forever in init: an entering state with details starts loading, and every other
     * value resets the PK state.
     */
    val pkEventLiveData = MutableLiveData<RoomEntryState>()
    /**
     * Read when each request actually runs, and used as the match key in accept and filterByRoom,
     * so it has to be set before any load or message arrives.
     */
    val roomNoLiveData = MutableLiveData<Long>()
    /**
     * Returned by titleOf for every session type.
     */
    val roomNameLiveData = MutableLiveData<String>()
    val pkRunningLiveData = MutableLiveData<Boolean>()
    // 是否正在pk攻击动画里面
    val animatingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    /**
     * Lazy, so the Retrofit service is created on the first request only.
     */
    private val pkApiLazy = lazy {
        ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(
            PkInfoApi::class.java
        )
    }
    private val pkInfoApi
        get() = pkApiLazy.value

    // 加载Pk信息
    private val pkDetailRepo = DataSourceFactory.create(viewModelScope) { _: Any ->
        val param = mapOf("liveRoomNo" to roomNoLiveData.value.toString())
        // The load parameter is ignored, which is why the refresh methods pass a throwaway Any().
        pkInfoApi.getPkDetail(param)
    }

    // 加载攻击记录
    private val atkListRepo = DataSourceFactory.create(viewModelScope) { _: Any ->
        val param = mapOf("liveRoomNo" to roomNoLiveData.value.toString())
        pkInfoApi.getAtkList(param)
    }

    /**
     * Results are fed into soldierHelper by the observer registered in init.
     */
    private val soldierConfigRepo = DataSourceFactory.create(viewModelScope) { _: Any ->
        val param = mapOf("liveRoomNo" to roomNoLiveData.value.toString())
        pkInfoApi.getSoldierConfig(param)
    }

    // Pk信息
    val pkInfoLiveData = LifeLiveData<PkInfoMeta?>()

    /**
     * Written by setPkState, resetState and shouldFinishPk. handleStateChange compares incoming
     * timestamps against the stored update time to drop stale states. Every write runs
     * onStateChanged.
     */
    val stateLiveData = MutableLiveData<StateMeta>()

    /**
     * Its countDownText is rewritten once per second by the countdown coroutine.
     */
    val pkInfoUi = PkInfoUiMeta()

    // 攻击列表
    val atkListLiveData = MutableLiveData<List<PkGroundFightMeta>?>()

    // 当前用户的攻击
    val currentFightLiveData = MutableLiveData<PkGroundFightMeta?>()

    // 展示在动画的兵种
    val soldierLiveData = LifeLiveData<List<PkFightSoldierMeta>?>()

    // 血条比例 取值0-1
    val bloodLiveData = MutableLiveData(0.5f)

    // 主播信息
    val anchorInfo = AnchorViewInfoMeta()


    /**
     * Replaced on each non-empty fight batch with one entry per fight, holding its atkNum and
     * which side sent it.
     */
    val fightInfoListLiveData = MutableLiveData<List<PkFightInfoMeta>>()

    /**
     * Receives the newest message-originated fight for each side, which drives the camp attack
     * animation.
     */
    val campMineLiveData = LifeLiveData<PkGroundFightMeta>()
    val campTargetLiveData = LifeLiveData<PkGroundFightMeta>()

    /**
     * Newest timestamp applied from either a fight batch or a detail load. It is read and advanced
     * under fightMutex in updateFightInfo, and reset to 0 by resetState.
     */
    private var lastFightTime = 0L
    /**
     * Serializes updateFightInfo coroutines, so comparing and advancing lastFightTime and writing
     * the blood ratio cannot interleave.
     */
    private val fightMutex = Mutex()
    /**
     * generateAtkList reads atkListLiveData and writes back a merged list. Without this lock, two
     * merges could start from the same previous list, and the one that finishes last would drop
     * the other's entries.
     */
    private val atkListMutex = Mutex()

    /**
     * Stays null until the first soldier config arrives. Until then, soldier counts and dynamic
     * soldiers come out null.
     */
    var soldierHelper: PkSoldierManager? = null
    private var countDownJob: Job? = null
    /**
     * Both delayed tasks are posted here, so they run on the main thread, where LiveData values
     * may be set directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set to true by resetTask 2.5 s after scheduleDelayedReset. shouldFinishPk reads it as its
     * waiting flag.
     */
    val pkEnabledLiveData = LifeLiveData<Boolean>()

    /**
     * Posted by scheduleAutoFinish and removed at the start of every setPkState call, so any state
     * change cancels a pending auto-finish.
     */
    private val autoFinishTask = Runnable {
        resetToIdle()
    }


    /**
     * Forces the idle state when the "action_pk_user_close" broadcast arrives. It is registered on
     * room entry and unregistered on exit and in onCleared.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            resetToIdle()
        }
    }


    /**
     * Kept as a field so onCleared can remove the same instance it registered.
     */
    private val p2pObserver = Observer<KeyValuePair<String, String>?> { onPkP2pMessage(it) }

    /**
     * Every observer here is registered with observeForever, so it runs with no lifecycle owner
     * for as long as the view model lives.
     */
    init {
        pkEventLiveData.observeForever {
            handlePkEvent(it)
        }

        // 监听PK状态IM
        ServiceLocator.getService(IEventCenter::class.java)
            .of(ObserverHub::class.java)
            .getPairObserver().observeNoStickyForever(p2pObserver)

        // 处理pk信息加载结果
        pkDetailRepo.liveData.observeForever(object : ResultObserver2<Any, PkInfoMeta>() {
            // On failure, publishes a status-0 placeholder stamped with the current time, so
            // observers get a non-null meta instead of stale data.
            override fun onError(resource: Resource<Any, PkInfoMeta>?) {
                super.onError(resource)
                pkInfoLiveData.value = PkInfoMeta(
                    status = 0,
                    serverTimestamp = System.currentTimeMillis()
                )
            }

            override fun onSuccess(resource: Resource<Any, PkInfoMeta>?) {
                super.onSuccess(resource)
                // A successful response that carries no data gets the same placeholder as an
                // error.
                if (resource?.data == null) {
                    pkInfoLiveData.value = PkInfoMeta(
                        status = 0,
                        serverTimestamp = System.currentTimeMillis()
                    )
                }
            }

            // Order matters here. The meta is published first. updateFightInfo then updates the
            // blood ratio if the data is newer than the last fight. handleStateChange applies the
            // status, and auto-finish is scheduled last, after setPkState has removed any older
            // pending task.
            override fun onData(param: Any, data: PkInfoMeta) {
                super.onData(param, data)
                // A missing pkId is only logged; the data is still published and processed.
                if (data.pkId == null) {
                    ActionEvent.obtain().doLog {
                        setMspm("PK_ID_NULL")
                        putExtra("msg", "pk id is null:data: ${data.toString()}")
                    }
                }
                pkInfoLiveData.value = data
                // With a null list only the meta branch of updateFightInfo runs; the side flag has
                // no effect there.
                updateFightInfo(null, data, true)
                handleStateChange(null, data)
                // 先拉取一下pk攻击日志,再设定定时任务
                refreshAtkList()
                scheduleAutoFinish(data)
            }
        })

        stateLiveData.observeForever {
            onStateChanged(it)
        }

        atkListRepo.liveData.observeForever(object :
            ResultObserver2<Any, List<PkGroundFightMeta>>(false) {
            // On failure, re-runs the merge with no new data, which keeps the existing entries and
            // still pads the list and creates the self entry.
            override fun onError(resource: Resource<Any, List<PkGroundFightMeta>>?) {
                super.onError(resource)
                viewModelScope.launch(IoDispatcher.background()) {
                    generateAtkList()
                }
            }

            // A fresh attack log replaces the list: needClearData drops the previous entries
            // instead of merging with them.
            override fun onData(param: Any, data: List<PkGroundFightMeta>) {
                viewModelScope.launch(IoDispatcher.background()) {
                    generateAtkList(data, true)
                }
            }
        })

        soldierConfigRepo.liveData.observeForever(object : ResultObserver2<Any, List<PkFightSoldierMeta>>() {
            override fun onData(param: Any, data: List<PkFightSoldierMeta>) {
                super.onData(param, data)
                // The manager is built once; later configs only replace its soldier list.
                if (soldierHelper == null) {
                    soldierHelper = PkSoldierManager(data)
                }
                soldierHelper?.soldiers = data
            }
        })
    }

     /**
      * Only statuses 12, 13 and 14 schedule anything. The trigger time is endTimestamp plus the
      * configured delay (default 60000 ms). For example, end 1,000,000 with delay 60,000 at now
      * 1,030,000 posts the task 30,000 ms later. A missing end counts as 0, so the trigger lies in
      * the past. In that case any pending task is removed and nothing is posted.
      */
     private fun scheduleAutoFinish(meta: PkInfoMeta?) {
         if (meta == null) return

        val isRelevantStatus = meta.status == 12 || meta.status == 13 || meta.status == 14
        if (!isRelevantStatus) return

        // 获取设定的延迟时间
         val globalDelay =
            (SimilarConfigs.get("global#pkAutoFinishTime", 60000) as Number).toInt()

        val endTimestampMs = meta.endTimestamp ?: 0L
        val triggerTimeMs = endTimestampMs + globalDelay

         // 获取当前时间
        val currentTimeMs = System.currentTimeMillis()

         // 计算距离自动结束还需要多久
        val delayDuration = triggerTimeMs - currentTimeMs

        // Removing before posting keeps at most one pending auto-finish.
        mainHandler.removeCallbacks(autoFinishTask)
        if (delayDuration > 0) {
            mainHandler.postDelayed(autoFinishTask, delayDuration)
        }
    }
    /**
     * Each call restarts the 2500 ms timer, so repeated calls push back the moment
     * pkEnabledLiveData becomes true.
     */
    fun scheduleDelayedReset() {
        mainHandler.removeCallbacks(resetTask)
        mainHandler.postDelayed(resetTask, 2500L)
    }

    /**
     * Only these three message types are handled. Both fight types are first narrowed to fights
     * whose myRoom matches the current room. Only the our-room variant passes isMyRoom = true,
     * which also merges into the attack list and updates soldiers.
     */
    fun onMessage(obj: Any?) {
        when (obj) {
            is PkFightOurRoomMessage -> {
                // filterByRoom returns a list, possibly empty, for non-null input; updateFightInfo
                // skips empty lists.
                val fight = filterByRoom(listOfNotNull(obj.pkFightInfo))
                if (fight != null) updateFightInfo(fight, null, true)
            }

            is PkFightOtherRoomMessage -> {
                val fight = filterByRoom(listOfNotNull(obj.pkFightInfo))
                if (fight != null) updateFightInfo(fight, null, false)
            }

            is PkStateRoomMessage -> {
                handleStateChange(obj.pkState, null)
            }
        }
    }

    /**
     * A missing roomNo in a message is compared as 0L. While roomNoLiveData is still null, 0L
     * never equals it, so every state message is rejected. Any message type other than the two
     * listed is accepted.
     */
    override fun accept(message: AbsMessage): Boolean {
        when (message) {
            is PkStateP2pMessage -> {
                if (message.pkState?.userId.toString() != Session.userId) return false
                if ((message.pkState?.roomNo ?: 0L) != roomNoLiveData.value) return false
            }

            is PkStateRoomMessage -> {
                if ((message.pkState?.roomNo
                        ?: 0L) != roomNoLiveData.value
                ) return false
            }
        }
        return true
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return roomNameLiveData
    }

    /**
     * resetState also clears the shared PkFightManager and PkSoldierCache, then the receiver and
     * the P2P observer are detached.
     */
    override fun onCleared() {
        super.onCleared()
        resetState()
        unregisterCloseReceiver()
        ServiceLocator.getService(IEventCenter::class.java)
            .of(ObserverHub::class.java)
            .getPairObserver().removeObserver(p2pObserver)
    }

    /**
     * The PK counts as out of date when the state is 12, or when it is 11 while pkEnabledLiveData
     * is true. For example, state 11 with the flag set and PK enabled returns true. If the PK is
     * out of date but isPkEnabled is false, the state is forced to 0 and false is returned.
     */
    fun shouldFinishPk(): Boolean {
        val currentState = stateLiveData.value?.state ?: 0
        val waiting = pkEnabledLiveData.value ?: false
        val isPkEnabled = isPkEnabled()

        val lastResetTime = currentState == 11 && waiting
        val isOutOfDate = lastResetTime || currentState == 12

        if (isOutOfDate && !isPkEnabled) {
            // 如果刷新了配置发现pk已关闭,清除过期pk界面
            stateLiveData.value =
                StateMeta(0, System.currentTimeMillis())
        }

        return isOutOfDate && isPkEnabled
    }

     // 检查pk开关是否开启
    fun isPkEnabled(): Boolean {
         // pk是否暂不开启
        val isDisable = PeriodManager.isOpened || isInviteClosedByVersion()

         // The config value is a minimum app version code. The default 0 lets any positive local
         // version pass. Because the comparison is strict, a config of 120 with a local 120
         // disables PK.
         val minVersion = (SimilarConfigs.get("global#pkSwitch", 0) as Number).toInt()

        val localVersion = AppVersionUtils.getAppVersionCode(ApplicationWrapper.getInstance())

        return minVersion < localVersion && !isDisable
    }

    /**
     * Posted only through scheduleDelayedReset.
     */
    private val resetTask = Runnable {
        pkEnabledLiveData.value = true
    }


    /**
     * Resolves strings through the application context, so it does not depend on any Activity.
     */
    private fun getStringById(@StringRes resId: Int): String {
        return ApplicationWrapper.getInstance().getString(resId)
    }

    /**
     * setPkState maps 10 to 0. Passing isFromIm = false means no toast is shown and onStateChanged
     * will not trigger refreshes.
     */
    private fun resetToIdle() {
        val now = System.currentTimeMillis()
        // 本地强制置为空闲状态
        setPkState(10, now, "", false, null)
    }

    /**
     * Raw states are normalized before publishing: 10 becomes 0, 13 and 14 become 12, and 12 keeps
     * its value but picks a tip from preFinishFlag (true for self, false for target, null for
     * none). Because 13 and 14 become 12, no tip is chosen for them. Setting stateLiveData runs
     * onStateChanged.
     */
    private fun setPkState(
        state: Int,
        time: Long,
        otherRoomName: String,
        isFromIm: Boolean,
        preFinishFlag: Boolean?
    ) {
        mainHandler.removeCallbacks(autoFinishTask)

        var finalState = state
        var tip = ""
        when (state) {
            10 -> {
                finalState = 0
            }

            13, 14 -> {
                finalState = 12
            }

            12 -> {
                if (preFinishFlag == true) {
                    tip = getStringById(StringResourceIds.chatRoom_pkPreFinishSelf)
                } else if (preFinishFlag == false) {
                    tip = getStringById(StringResourceIds.chatRoom_pkPreFinishTarget)
                }
            }

            else -> {}
        }
        val animating = animatingLiveData.value ?: false
        // The tip shows only for message-driven updates that are not running during an attack
        // animation.
        if (isFromIm && tip.isNotEmpty() && !animating) ToastHelper.showToast(tip)
        stateLiveData.value = StateMeta(finalState, time).apply {
            this.mOtherRoomName = otherRoomName
            this.isImUpdate = isFromIm
        }
    }

    /**
     * Does nothing unless both rooms report restHealth. The ratio is mine / (mine + other): 300 vs
     * 100 gives 0.75. A total of 0 leaves the previous ratio unchanged. The value is posted on the
     * main dispatcher.
     */
    private suspend fun calculateBlood(
        myRoom: RoomInfo?,
        otherRoom: RoomInfo?
    ) {
        if (myRoom?.restHealth == null || otherRoom?.restHealth == null) return
        val myBlood = myRoom.restHealth ?: 0L
        val otherBlood = otherRoom.restHealth ?: 0L
        val total = myBlood + otherBlood
        if(total > 0) {
            val bloodProgress = myBlood.toFloat() / total
            withContext(IoDispatcher.main()) {
                bloodLiveData.value = bloodProgress
            }
        }
    }

    /**
     * Both updates are compared against the same state captured on entry, and each applies only if
     * its timestamp is strictly newer. A null timestamp counts as 0, so it never replaces an
     * existing state. The message state is applied first; if both arguments were given and both
     * newer, the detail state would win.
     */
    private fun handleStateChange(
        state: PkStateChangeMeta?,
        pkDetailInfo: PkInfoMeta?
    ) {
        val old = stateLiveData.value
        // 优先处理IM的状态改变
        if (state != null && (state.serverTime ?: 0L) > (old?.updateTime ?: 0L)) {
            val actualState = state.state ?: 0
            setPkState(
                actualState,
                state.serverTime ?: System.currentTimeMillis(),
                state.targetRoomName ?: "",
                true,
                state.preFinishFlag
            )
        }

        if (pkDetailInfo != null && (pkDetailInfo.serverTimestamp ?: 0L) > (old?.updateTime
                ?: 0L)
        ) {
            // 再处理后台刷新的状态改变
            setPkState(
                pkDetailInfo.status ?: 0,
                pkDetailInfo.serverTimestamp ?: System.currentTimeMillis(),
                "",
                false,
                null
            )
        }
    }

    /**
     * Cancels any running countdown, then writes the remaining whole seconds once per second. For
     * example, 65,400 ms left gives 65. The loop stops once the end passes, or at once when
     * pkInfoLiveData has no end time, since that counts as 0.
     */
    private fun startCountDown() {
        cancelCountDown()
        countDownJob = viewModelScope.launch(IoDispatcher.background()) {
            while (true) {
                val pkData = pkInfoLiveData.value

                val endMs = pkData?.endTimestamp ?: 0L

                val nowMs = System.currentTimeMillis()

                // 计算还剩多少毫秒
                val remainingMs = endMs - nowMs
                if (remainingMs <= 0) break


                val totalSeconds = remainingMs / 1000

                val timeStr = TimeFormatter.formatRemainTime(totalSeconds)
                pkInfoUi.countDownText.set(timeStr)
                // 等待1秒
                delay(1000)
            }
        }
    }

    private fun cancelCountDown() {
        countDownJob?.cancel()
    }

    /**
     * Keeps only fights whose myRoom.liveRoomNo equals the current room, in their original order.
     */
    private fun filterByRoom(list: List<PkGroundFightMeta>?): List<PkGroundFightMeta>? {
        if (list == null) return null
        val targetRoomNo = roomNoLiveData.value
        val result = mutableListOf<PkGroundFightMeta>()
        list.forEach {
            if (it.myRoom?.liveRoomNo == targetRoomNo) result.add(it)
        }
        return result
    }

    /**
     * Runs only for our room's fights. It publishes null when soldierHelper has not been created
     * yet.
     */
    private suspend fun findDynamicSoldiers(
        fightMetas: List<PkGroundFightMeta>,
        isMyRoom: Boolean
    ) {
        if (!isMyRoom) return
        val soldiers = withContext(IoDispatcher.background()) {
            soldierHelper?.collectSoldiers(fightMetas)
        }
        withContext(IoDispatcher.main()) {
            soldierLiveData.value = soldiers
        }
    }

    /**
     * Returns the entry with the largest timestamp; on ties the earliest one wins. Entries with a
     * null or non-positive timestamp are never chosen, so a list made only of those returns null.
     */
    private fun findLatestFight(imFightInfo: List<PkGroundFightMeta>?): PkGroundFightMeta? {
        if (imFightInfo.isNullOrEmpty()) return null
        var maxTimeFight: PkGroundFightMeta? = null
        var maxTime = 0L
        for (i in imFightInfo.indices) {
            val info = imFightInfo[i]
            if ((info.timestamp ?: 0L) > maxTime) {
                maxTime = (info.timestamp ?: 0L)
                maxTimeFight = info
            }
        }
        return maxTimeFight
    }

    /**
     * New entries are placed before previous ones, so when both contain the user, the newer
     * batch's entry is found first. The user's own entry feeds currentFightLiveData, and only
     * other users' entries go into the list.
     */
    private suspend fun generateAtkList(
        fightMetas: List<PkGroundFightMeta>? = null,
        needClearData: Boolean = false
    ): Unit = atkListMutex.withLock {
        val allFightList = mutableListOf<PkGroundFightMeta>()
        if (fightMetas != null && fightMetas.isNotEmpty()) {
            allFightList.addAll(fightMetas)
        }
        if (!needClearData) {
            val previousList = atkListLiveData.value
            if (!previousList.isNullOrEmpty()) {
                allFightList.addAll(previousList)
            }
        }

        val otherList = allFightList.filter {
            // Drops padding rows (viewType 1), entries without a user id, and the current user.
            if (it.viewType != 1 && !it.user?.userId.isNullOrEmpty()) {
                return@filter !it.user?.userId.equals(Session.userId)
            }
            false
        }

        val myAtkInfo = allFightList.firstOrNull {
            it.user?.userId.equals(Session.userId)
        }

        val currentFight = currentFightLiveData.value
        // currentFightLiveData is rewritten only when the user's entry differs from the one
        // already shown, which avoids needless updates.
        if (myAtkInfo != null && !(currentFight != null && currentFight.areContentsTheSame(myAtkInfo))) {
            myAtkInfo.viewType = 3
            myAtkInfo.soldiers = soldierHelper?.updateSoldierNums(myAtkInfo.armyList)
            withContext(IoDispatcher.main()) {
                currentFightLiveData.value = myAtkInfo
            }
        } else if (myAtkInfo == null && currentFight == null) {
            // When the user has no attack yet, a placeholder built from the session profile fills
            // the user's row.
            val selfAtkInfo = PkGroundFightMeta(
                timestamp = System.currentTimeMillis(),
                user = User(
                    DressUpInfos(
                        AvatarFrame(Session.profile?.avatarFrameImgUrl)
                    ), Session.profile?.userBase, Session.userId
                )
            ).apply {
                viewType = 3
            }
            withContext(IoDispatcher.main()) {
                currentFightLiveData.value = selfAtkInfo
            }
        }

        // 拿到的list合并完过滤掉重复数据
        val sorted = LinkedHashSet(otherList).toMutableList()
        // Before this loop, LinkedHashSet has removed repeats while keeping the first occurrence
        // in order, relying on PkGroundFightMeta equality.
        sorted.forEach {
            it.viewType = 2
            it.soldiers = soldierHelper?.updateSoldierNums(it.armyList)
        }

        // 如果列表不足5项,则在后面填充空数据
        if (sorted.size < 5) {
            // Pads to five rows with viewType 1 entries stamped with their index. For example,
            // three real entries get padding rows stamped 3 and 4.
            for (i in sorted.size until 5) {
                val emptyItem = PkGroundFightMeta(timestamp = i.toLong()).apply {
                    viewType = 1
                }
                sorted.add(emptyItem)
            }
        }
        withContext(IoDispatcher.main()) {
            atkListLiveData.value = sorted
        }
    }

    /**
     * An empty or null batch returns early and leaves the previous list in place; otherwise the
     * list is replaced, not appended to.
     */
    private suspend fun getPkFightInfoMeta(
        imFightInfo: List<PkGroundFightMeta>?,
        isMyRoom: Boolean
    ) {
        val infoList = mutableListOf<PkFightInfoMeta>()
        if (imFightInfo.isNullOrEmpty()) return
        for (info in imFightInfo) infoList.add(
            PkFightInfoMeta(
                info.atkNum ?: 0L,
                isMyRoom
            )
        )

        withContext(IoDispatcher.main()) {
            fightInfoListLiveData.value = infoList
        }
    }


    /**
     * Entering requires both the enter flag and details. Leaving resets all PK state before
     * visibility is switched off. PkEventMode chooses between broadcast and post for the
     * visibility event.
     */
    private fun handlePkEvent(entryState: RoomEntryState) {
        if (entryState.enter && entryState.detail != null) {
            refreshPkInfo()
            // 进房间的时候刷新最新数据
            refreshSoldiers()
            registerCloseReceiver()
            if (PkEventMode.shouldBroadcast()) {
                // 刷新可见
                ServiceLocator.getService(IEventCenter::class.java)
                    .of(ObserverHub::class.java)
                    .getVisibleObserver().broadcast(true)
            } else {
                ServiceLocator.getService(IEventCenter::class.java)
                    .of(ObserverHub::class.java)
                    .getVisibleObserver().post(true)
            }
        } else {
            resetState()
            unregisterCloseReceiver()
            // 退出房间通知刷新不可见
            if (PkEventMode.shouldBroadcast()) {
                ServiceLocator.getService(IEventCenter::class.java)
                    .of(ObserverHub::class.java)
                    .getVisibleObserver().broadcast(false)
            } else {
                ServiceLocator.getService(IEventCenter::class.java)
                    .of(ObserverHub::class.java)
                    .getVisibleObserver().post(false)
            }
        }
    }

    /**
     * State 12 from a message re-fetches details. State 11 from a message clears the shared fight
     * and soldier caches and re-fetches details and soldiers. State 11 from a detail load starts
     * the countdown. Any state other than 11 and 12 cancels it.
     */
    private fun onStateChanged(meta: StateMeta) {
        when (meta.state) {
            12 -> {
                if (meta.isImUpdate) {
                    // 刷新pk详情
                    refreshPkInfo()
                }
            }

            11 -> {
                if (meta.isImUpdate) {
                    PkFightManager.clear()
                    PkSoldierCache.clear()
                    // 刷新pk详情
                    refreshPkInfo()
                    // 刷新兵种
                    refreshSoldiers()
                } else {
                    startCountDown()
                }
            }

            else -> {
                cancelCountDown()
            }
        }
    }


    /**
     * Failures are swallowed by runCatching.
     */
    private fun registerCloseReceiver() {
        runCatching {
            ApplicationWrapper.getInstance().registerReceiver(
                closeReceiver,
                IntentFilter("action_pk_user_close")
            )
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException on Android,
     * which runCatching absorbs; that happens on exit without a prior entry.
     */
    private fun unregisterCloseReceiver() {
        runCatching {
            ApplicationWrapper.getInstance().unregisterReceiver(closeReceiver)
        }
    }

    /**
     * Setting state 0 here runs onStateChanged, which also cancels the countdown. The blood ratio
     * returns to the even 0.5.
     */
    private fun resetState() {
        pkDetailRepo.liveData.value = null
        atkListRepo.liveData.value = null
        pkInfoLiveData.value = null
        stateLiveData.value =
            StateMeta(0, System.currentTimeMillis())
        atkListLiveData.value = null
        currentFightLiveData.value = null
        bloodLiveData.value = 0.5f
        lastFightTime = 0L
        cancelCountDown()
        PkFightManager.clear()
        PkSoldierCache.clear()
    }

    /**
     * Only fights marked isFromIm are animated; fights loaded from the attack log are not.
     */
    private suspend fun showCampFightAnim(item: PkGroundFightMeta?, isMyRoom: Boolean) {
        if (item == null || !item.isFromIm) return
        withContext(IoDispatcher.main()) {
            if (isMyRoom) {
                campMineLiveData.value = item
            } else {
                campTargetLiveData.value = item
            }
        }
    }

    /**
     * Runs on a background coroutine under fightMutex. For a fight list, the blood ratio and
     * lastFightTime advance only when the newest fight is later than lastFightTime; the
     * attack-list merge, animation, soldiers and fight info update regardless. For a meta, the
     * update stops when serverTimestamp is not newer: with lastFightTime 5000, a meta stamped 4800
     * is ignored.
     */
    private fun updateFightInfo(
        list: List<PkGroundFightMeta>?,
        meta: PkInfoMeta?,
        isMyRoom: Boolean
    ) {
        viewModelScope.launch(IoDispatcher.background()) { fightMutex.withLock {
            if (!list.isNullOrEmpty()) {
                val latestItem = findLatestFight(list)
                val itemTimestamp = latestItem?.timestamp ?: 0L
                if (latestItem != null && itemTimestamp > lastFightTime) {
                    calculateBlood(
                        latestItem.myRoom,
                        latestItem.targetRoom
                    )
                    lastFightTime = itemTimestamp
                }
                if (isMyRoom) {
                    // 找到我的最新进攻
                    generateAtkList(list, false)
                }
                // 展示最新的pk攻击动画
                showCampFightAnim(latestItem, isMyRoom)
                // 更新兵种
                findDynamicSoldiers(list, isMyRoom)
                // pk战绩
                getPkFightInfoMeta(list, isMyRoom)
            }

            if (meta != null) {
                val timestamp = meta.serverTimestamp ?: 0L
                // 检查进攻的时间和日志里面的最近一条记录的时间, 如果比日志最新时间旧则不更新数据
                if (timestamp <= lastFightTime) return@launch
                if (meta.status == 11) {
                    // 当状态改为进行中时, 刷新用户和房间的血量
                    calculateBlood(meta.myRoom, meta.targetRoom)
                }
                lastFightTime = timestamp
            }
        } }
    }

    /**
     * The throwaway parameter is ignored by the data source lambda; the room number is read when
     * the request runs.
     */
    private fun refreshAtkList() {
        atkListRepo.load(Any())
    }


    private fun refreshPkInfo() {
        pkDetailRepo.load(Any())
    }

    private fun refreshSoldiers() {
        soldierConfigRepo.load(Any())
    }


    /**
     * A null event is dropped. eventFlow has no replay or buffer, so emit suspends until current
     * subscribers take the value, and with no subscribers the event is lost.
     */
    private fun onPkP2pMessage(event: KeyValuePair<String, String>?) {
        event ?: return
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }
    val eventFlow = MutableSharedFlow<KeyValuePair<String, String>>()
}
