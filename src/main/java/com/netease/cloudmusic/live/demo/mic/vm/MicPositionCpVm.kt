/*
 * Keeps four lists of flipper frames, one per pair of mic seats, in step with the CP relations in
 * a party room. When roomState reports an entered room with detail, it drops the old position
 * info, loads the gift record once, loads CP info for position 0 and schedules one delayed
 * quick-reach request. Both giftRecord and positionInfo feed combinedSource, so a change to either
 * rebuilds the slot lists through updateFlippers. onMessage refetches CP info for the seats a
 * message touches. openCpRoom picks a web page from the viewer's relation to a CP room and routes
 * to it.
 */
package com.netease.cloudmusic.live.demo.mic.vm

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.message.CpInfoChangeMessageMeta
import com.netease.cloudmusic.live.demo.message.GroundChangeMessage
import com.netease.cloudmusic.live.demo.message.MicPositionCpInfoChangeMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.meta.CpRoomInfoX
import com.netease.cloudmusic.live.demo.mic.meta.MicCpQuickReachRequestMeta
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpGiftRecordMeta
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpInfoMeta
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpInfoRequestMeta
import com.netease.cloudmusic.live.demo.mic.repo.MicPositionCpApi
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import unnamed.IoDispatcher
import unnamed.ResultObserver2
import unnamed.RoomEntryState
import unnamed.ServiceFacade
import unnamed.SessionTitleProvider
import unnamed.SimilarConfigs
import unnamed.UserSeatState

/**
 * 麦位CP信息的ViewModel
 */
class MicPositionCpVm : BaseViewModel(), SessionTitleProvider {
    companion object {
        fun create(): MicPositionCpVm {
            // Each call wraps a new ViewModelStoreHolder(0), so whether callers share one instance
            // depends on that holder's store.
            return ViewModelProvider(ViewModelStoreHolder(0)).get(MicPositionCpVm::class.java)
        }
    }

    val title = MutableLiveData<String>()
    val roomState = MutableLiveData<RoomEntryState>()
    val liveRoomNo: MutableLiveData<Long> = MutableLiveData()
    /**
     * Values carry userId and turnIndex; handleCpInfoChange treats turnIndex as the mic position
     * used by isSameGroup.
     */
    val micMap: MutableLiveData<Map<Int, UserSeatState<MicMeta>>> = MutableLiveData()

    /**
     * Set once by startDelayJob and never reset to null, so the quick-reach request is scheduled
     * at most once per ViewModel even if the room is entered again; cancelled in onCleared.
     */
    private var delayJob: Job? = null

    private val api: MicPositionCpApi by lazy {
        ServiceFacade.get(INetworkService::class.java)
            .getApiRetrofit()
            .create(MicPositionCpApi::class.java)
    }

    /**
     * The load parameter is ignored; the request always sends an empty query map.
     */
    private val giftRepo by DataSourceFactory.create<Any, MicPositionCpGiftRecordMeta>(viewModelScope) { param ->
        api.getGiftInfo(emptyMap())
    }

    private val positionInfoRepo by DataSourceFactory.create<MicPositionCpInfoRequestMeta, MicPositionCpInfoMeta>(viewModelScope) {
        api.getPositionInfo(it.toQueryParams())
    }

    private val quickReachRepo by DataSourceFactory.create<MicCpQuickReachRequestMeta, FamilyQuickReach>(viewModelScope) {
        api.reachGet(it.buildQueryParams())
    }

    /**
     * Kept across room changes, because fetchGiftRecord returns early once this is non-null.
     */
    val giftRecord = MutableLiveData<MicPositionCpGiftRecordMeta>()

    /**
     * Set to null whenever room state changes; a loaded value has micPosition overwritten with the
     * requested position.
     */
    val positionInfo = MutableLiveData<MicPositionCpInfoMeta>()

    /**
     * The empty observeForever on this mediator keeps it active; without an active observer
     * MediatorLiveData does not observe its sources, so updateFlippers would never run.
     */
    private val combinedSource = MediatorLiveData<Any>()

    /**
     * Slots 1 to 4 each cover two mic positions: 1-2, 3-4, 5-6 and 7-8.
     */
    val slot1Flippers:MutableLiveData<List<MicPositionCpFlipperMeta>> = MutableLiveData()

    val slot2Flippers:MutableLiveData<List<MicPositionCpFlipperMeta>> = MutableLiveData()

    val slot3Flippers:MutableLiveData<List<MicPositionCpFlipperMeta>> = MutableLiveData()

    val slot4Flippers:MutableLiveData<List<MicPositionCpFlipperMeta>> = MutableLiveData()

    init {
        // 监听房间进入状态
        roomState.observeForever {
            if (it.enter && it.detail != null) {
                // Setting null runs updateFlippers with no list and no micPosition, so
                // positionToSlot gives 0 and all four slots are emptied.
                clearPositionInfo()
                fetchGiftRecord()
                fetchPositionInfo(0)
                // Does nothing after the first entry, because the job reference is kept.
                startDelayJob()
            } else {
                clearPositionInfo()
            }
        }

        combinedSource.addSource(giftRecord) { updateFlippers() }
        combinedSource.addSource(positionInfo) { updateFlippers() }
        combinedSource.observeForever { }
    }

    private fun fetchGiftRecord() {
        // One successful load serves every later room entry.
        if (giftRecord.value != null) {
            return
        }
        giftRepo.load(Any()).observeForeverOnce(object : ResultObserver2<Any, MicPositionCpGiftRecordMeta>() {
            override fun onData(param: Any, data: MicPositionCpGiftRecordMeta) {
                // Triggers updateFlippers, which adds the gift frame to locked lists built before
                // the record arrived.
                giftRecord.value = data
            }
        })
    }

    private fun fetchPositionInfo(position: Int) {
        // The room of the state being shown, whose number may not have reached liveRoomNo yet; a missing one is sent as 0.
        val request = MicPositionCpInfoRequestMeta(roomState.value?.detail?.liveRoomNo ?: liveRoomNo.value ?: 0, position)
        positionInfoRepo.load(request).observeForeverOnce(object : ResultObserver2<MicPositionCpInfoRequestMeta, MicPositionCpInfoMeta>() {
            override fun onData(param: MicPositionCpInfoRequestMeta, data: MicPositionCpInfoMeta) {
                positionInfo.value = data.apply {
                    // Stamps the response with the request's onPosPosition so that, if it carries
                    // no cpRoomInfoList, updateFlippers knows which slot to clear.
                    micPosition = param.onPosPosition
                }
            }
        })
    }

    /**
     * Only errors are handled, by printing them; the result is otherwise dropped.
     */
    private suspend fun fetchQuickReach() {
        val request = MicCpQuickReachRequestMeta(liveRoomNo.value ?: 0)
        // Switches to the main dispatcher because observeForeverOnce registers a LiveData
        // observer, and observers must be registered on the main thread.
        withContext(IoDispatcher.main()) {
            quickReachRepo.load(request).observeForeverOnce {
                if (it.isError) {
                    it.error?.printStackTrace()
                }
            }
        }
    }

    private fun handleCpInfoChange(meta: CpInfoChangeMessageMeta) {
        // -1 marks a user not found on any seat; isSameGroup is false for -1, so no fetch follows.
        var localUserPosition = -1
        var targetUserPosition = -1
        micMap.value?.entries?.forEach {
            val userSeatMeta = it.value
            // Seat userIds are strings, so the message's numeric ids are compared through
            // toString.
            if (userSeatMeta.userId == meta.userId.toString()) {
                localUserPosition = userSeatMeta.turnIndex
            }

            if (userSeatMeta.userId == meta.targetUserId.toString()) {
                targetUserPosition = userSeatMeta.turnIndex
            }
        }

        // Example: users on seats 3 and 4 are in one group, so info for position 3 is fetched;
        // seats 2 and 3 span two groups and nothing is fetched.
        if (isSameGroup(localUserPosition, targetUserPosition)) {
            fetchPositionInfo(localUserPosition)
        }
    }

    /**
     * 小家详情页链接，标记为我的小家
     */
    private fun buildMyRoomUrl(cpRoomInfo: CpRoomInfoX): String {
        // A null roomId is sent as 0; isMyRoom=1 marks the viewer as a member of this room.
        return Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_cphouse_detail"))
            .buildUpon()
            .appendQueryParameter("roomId", (cpRoomInfo.roomId ?: 0).toString())
            .appendQueryParameter("isMyRoom", "1")
            .build()
            .toString()
    }

    /**
     * 小家详情页链接
     */
    private fun buildRoomUrl(cpRoomInfo: CpRoomInfoX): String {
        return Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_cphouse_detail"))
            .buildUpon()
            .appendQueryParameter("roomId", (cpRoomInfo.roomId ?: 0).toString())
            .build()
            .toString()
    }

    /**
     * Rebuilds slot lists from positionInfo plus giftRecord; slots not named in the response keep
     * their previous lists.
     */
    private fun updateFlippers() {
        val cpRoomInfoList = positionInfo.value?.cpRoomInfoList
        val targetPosition = positionInfo.value?.micPosition

        if (cpRoomInfoList == null) {
            // 没有CP信息时清空目标组合，位置无效则清空全部组合
            val targetSlot = positionToSlot(targetPosition)
            // Example: micPosition 5 maps to slot 3 and only slot 3 is emptied; micPosition 0 or
            // null maps to 0 and all slots are emptied.
            if (targetSlot in 1..4) {
                getSlotLiveData(targetSlot)?.value = emptyList()
            } else {
                for (slot in 1..4) {
                    getSlotLiveData(slot)?.value = emptyList()
                }
            }
            return
        }

        for (cpRoomInfoX in cpRoomInfoList) {
            // Entries without nested room info are skipped, leaving their slot unchanged.
            val cpRoomInfo = cpRoomInfoX.cpRoomInfo ?: continue
            val renderList = mutableListOf<MicPositionCpFlipperMeta>()
            if (cpRoomInfo.unlock == true) {
                // 关系已解锁
                buildUnlockedFlippers(cpRoomInfo, renderList)
            } else {
                buildLockedFlippers(cpRoomInfo, renderList)
            }
            // The entry's position is used directly as the slot number; values outside 1..4 get no
            // LiveData and the list is dropped.
            val slot = cpRoomInfoX.position
            getSlotLiveData(slot)?.value = renderList
        }
    }

    /**
     * 关系未解锁时的翻转列表
     */
    private fun buildLockedFlippers(
        cpInfo: CpRoomInfoX,
        renderList: MutableList<MicPositionCpFlipperMeta>
    ): List<MicPositionCpFlipperMeta> {
        // Type 1 frames show the room icon and type 2 frames show the gift icon.
        val startFlipper = MicPositionCpFlipperMeta(
            cpInfo.roomIcon.orEmpty(),
            cpInfo,
            1
        )
        val usedFlipper = giftRecord.value?.let {
            MicPositionCpFlipperMeta(it.giftIcon.orEmpty(), cpInfo, 2)
        }
        // With a gift record the list has 7 frames alternating room, gift, ending on room; without
        // one it has 4 room frames.
        renderList.add(startFlipper)
        usedFlipper?.apply { renderList.add(this) }
        renderList.add(startFlipper)
        usedFlipper?.apply { renderList.add(this) }
        renderList.add(startFlipper)
        usedFlipper?.apply { renderList.add(this) }
        renderList.add(startFlipper)
        return renderList
    }

    /**
     * 关系已解锁时的翻转列表
     */
    private fun buildUnlockedFlippers(cpInfo: CpRoomInfoX, renderList: MutableList<MicPositionCpFlipperMeta>): List<MicPositionCpFlipperMeta> {
        // Type 3 frames use roomLevelResource and type 4 frames use relationLevelResource.
        val nextFlipper = MicPositionCpFlipperMeta(
            cpInfo.roomLevelResource.orEmpty(),
            cpInfo,
            3
        )
        val currentFlipper = MicPositionCpFlipperMeta(
            cpInfo.relationLevelResource.orEmpty(),
            cpInfo,
            4
        )
        // Always 7 frames, alternating current and next, starting and ending with current.
        renderList.add(currentFlipper)
        renderList.add(nextFlipper)
        renderList.add(currentFlipper)
        renderList.add(nextFlipper)
        renderList.add(currentFlipper)
        renderList.add(nextFlipper)
        renderList.add(currentFlipper)
        return renderList
    }

    /**
     * 解锁页面链接，本端不在关系中时返回空串
     */
    private fun buildUnlockUrl(cpRoomInfo: CpRoomInfoX): String {
        // The target is the other party of the relation, found by matching the session user id
        // against either side.
        val myUserId = Session.instance.userId
        val targetUserId = if (myUserId == cpRoomInfo.userInfo?.userId.toString()) {
            cpRoomInfo.targetUserInfo?.userId.toString()
        } else if (myUserId == cpRoomInfo.targetUserInfo?.userId.toString()) {
            cpRoomInfo.userInfo?.userId.toString()
        } else {
            return ""
        }
        return Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_cphouse_toUnlock"))
            .buildUpon()
            .appendQueryParameter("targetUserId", targetUserId)
            .appendQueryParameter("liveRoomNo", liveRoomNo.value.toString())
            .build()
            .toString()
    }

    private fun getSlotLiveData(position: Int?): MutableLiveData<List<MicPositionCpFlipperMeta>>? {
        return when (position) {
            1 -> slot1Flippers
            2 -> slot2Flippers
            3 -> slot3Flippers
            4 -> slot4Flippers
            else -> null
        }
    }

    /**
     * Maps a mic position to its slot, two positions per slot: 1-2 to 1, 3-4 to 2, 5-6 to 3, 7-8
     * to 4; anything else, including null, to 0.
     */
    private fun positionToSlot(micPosition: Int?): Int {
        return when {
            micPosition in 1..2 -> {
                1
            }

            micPosition in 3..4 -> {
                2
            }

            micPosition in 5..6 -> {
                3
            }

            micPosition in 7..8 -> {
                4
            }

            else -> {
                0
            }
        }
    }

    private fun startDelayJob() {
        // A job that has already finished still blocks a new one.
        if (delayJob != null) {
            return
        }
        delayJob = viewModelScope.launch(IoDispatcher.io()) {
            // The config value is in seconds; with the default 120 the delay is 120 * 1000 =
            // 120000 ms.
            val delayMillis = SimilarConfigs.instance.get("global#cpGuideDelayInParty", 120).toInt() * 1000L
            delay(delayMillis)
            fetchQuickReach()
        }
    }

    fun onMessage(message: Any) {
        // 处理CP信息更新
        if (message is MicPositionCpInfoChangeMessage) {
            message.cpInfoChangeMessageMeta?.apply {
                handleCpInfoChange(this)
            }
        } else if (message is GroundChangeMessage) {
            when (message.actionType) {
                // These action types refetch CP info for the message's position; 100 refetches
                // position 0 as on room entry; other types are ignored.
                73, 97, 91, 92, 93, 94 -> fetchPositionInfo(message.position)
                100 -> fetchPositionInfo(0)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        delayJob?.cancel()
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        // The same title LiveData is returned for every session type.
        return title
    }

    /**
     * 根据本端与小家的关系跳转到对应页面
     */
    fun openCpRoom(context: Context, cpRoomInfo: CpRoomInfoX) {
        val myUserId = Session.instance.userId
        val userId = cpRoomInfo.userInfo?.userId?.toString().orEmpty()
        val targetUserId = cpRoomInfo.targetUserInfo?.userId?.toString().orEmpty()
        // Both sides of the relation must be known, or nothing is opened.
        if (userId.isEmpty() || targetUserId.isEmpty()) {
            return
        }
        // Non-member and unlocked opens the room page; member and unlocked opens it marked as the
        // member's room; member and locked opens the unlock page; non-member and locked opens
        // nothing.
        val url = if (myUserId != userId
            && myUserId != targetUserId
            && cpRoomInfo.unlock == true
        ) {
            buildRoomUrl(cpRoomInfo)
        } else if (myUserId == userId
            || myUserId == targetUserId
        ) {
            if (cpRoomInfo.unlock == true) {
                buildMyRoomUrl(cpRoomInfo)
            } else {
                buildUnlockUrl(cpRoomInfo)
            }
        } else {
            return
        }
        KRouter.routeInternal(context, url)
    }

    /**
     * 给定麦位是否在同一个组合中
     */
    private fun isSameGroup(positionOne: Int, positionTwo: Int): Boolean {
        // Groups are [1,2], [3,4], [5,6] and [7,8], matching positionToSlot; -1 or 0 never
        // matches.
        return (1 <= positionOne && positionOne < 3 && 1 <= positionTwo && positionTwo < 3)
            || (3 <= positionOne && positionOne < 5 && 3 <= positionTwo && positionTwo < 5)
            || (5 <= positionOne && positionOne < 7 && 5 <= positionTwo && positionTwo < 7)
            || (7 <= positionOne && positionOne < 9 && 7 <= positionTwo && positionTwo < 9)
    }

    private fun clearPositionInfo() {
        positionInfo.value = null
    }
}
